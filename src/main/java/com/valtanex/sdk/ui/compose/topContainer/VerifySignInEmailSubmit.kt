package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder
import kotlin.jvm.functions.Function1

internal class VerifySignInEmailSubmit(
    val state: MutableState<PasscodeStateHolder>,
    val infoMessage: String,
    val authViewModel: AuthViewModel,
    val successMessage: String,
    val errorMessage: String,
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        // Shows the info message before the request starts, so the user sees progress until a
        // callback replaces it.
        state.value = PasscodeStateHolder(
            info = infoMessage,
        )
        // Each callback writes a fresh holder to the same state, so whichever finishes last
        // decides what is shown.
        authViewModel.signInUsingEmail(
            email = p1,
            onSuccess = VerifySignInSuccessCallback(
                state = state,
                successMessage = successMessage,
            ),
            onError = VerifySignInErrorCallback(
                state = state,
                errorMessage = errorMessage,
            ),
            onReset = VerifySignInResetCallback(
                state = state,
            ),
        )
    }
}
