/*
 * Error callback for sending a passcode that ignores the Throwable's details and replaces the
 * state with a holder that carries only the fixed error message.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder

internal class VerifySignInErrorCallback(
    val state: MutableState<PasscodeStateHolder>,
    val errorMessage: String,
) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        state.value = PasscodeStateHolder(
            errorMessage = errorMessage,
        )
    }
}
