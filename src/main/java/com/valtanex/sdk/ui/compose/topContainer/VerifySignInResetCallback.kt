/*
 * Timeout callback that resets the passcode state to a default holder, replacing the progress
 * holder written before the request.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder

internal class VerifySignInResetCallback(val state: MutableState<PasscodeStateHolder>) : Function0<Unit> {

    override fun invoke() {
        state.value = PasscodeStateHolder()
    }
}
