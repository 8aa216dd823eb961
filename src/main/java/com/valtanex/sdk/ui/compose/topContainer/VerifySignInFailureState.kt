/*
 * Failure callback for sign-up code checks that discards the Throwable and sets a new holder with
 * invalid set to true.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder

internal class VerifySignInFailureState(val state: MutableState<PasscodeStateHolder>) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        state.value = PasscodeStateHolder(
            invalid = true,
        )
    }
}
