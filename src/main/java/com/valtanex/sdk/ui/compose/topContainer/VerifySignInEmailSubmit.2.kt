package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder

// Passcode submit handler: verifies the sign-in on sign up, otherwise confirms the email update.
internal fun VerifySignInEmailSubmit(
    state: MutableState<PasscodeStateHolder>,
    infoMessage: String,
    isSignup: Boolean,
    authViewModel: AuthViewModel,
    accountViewModel: AccountViewModel,
    navController: NavController
) = { email: String, code: String ->
    state.value = PasscodeStateHolder(infoMessage = infoMessage)
    if (isSignup) {
        // The state is reset to a fresh holder with only the info message before either call, so
        // an error from a previous attempt is cleared before the new request starts.
        authViewModel.verifyEmailOTP(
            email, code, navigateAfterVerifySignIn(navController), showSignInError(state)
        )
    } else {
        // Not a sign up, so the passcode confirms a change of address on an existing account
        // instead of a sign-in.
        accountViewModel.updateEmail(
            email, code, navigateAfterEmailUpdate(navController), showEmailUpdateError(state)
        )
    }
}
