/*
 * Runs the passcode screen's two requests through one shared MutableState<PasscodeStateHolder>.
 * Sending a code first shows the info message. The success, error or timeout callback from
 * AuthViewModel then replaces it with a sent, error or blank holder. Checking a code also shows
 * the info message first. It then uses isSignup to choose between AuthViewModel.verifyEmailOTP and
 * AccountViewModel.updateEmail. Each of these gets a navigation callback for success and an
 * invalid-state callback for failure. The extension functions at the end build a handler and call
 * it once.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder

internal class VerifySignInEmailSubmit(
    val state: MutableState<PasscodeStateHolder>,
    val infoMessage: String,
    val authViewModel: AuthViewModel,
    val successMessage: String,
    val errorMessage: String,
) : Function1<String, Unit> {
    /**
     * p1 is the email address the passcode is sent to.
     */
    override fun invoke(p1: String) {
        // This assignment replaces the whole holder, so any field not passed here takes its
        // constructor default.
        state.value = PasscodeStateHolder(
            infoMessage = infoMessage,
        )
        // All three callbacks write to the same state and overwrite it, so the last one the view
        // model fires decides what the screen shows.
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
            onTimeout = VerifySignInResetCallback(
                state = state,
            ),
        )
    }
}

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
        // If sign-up verification succeeds, the user moves on to sign-in setup. If it fails, the
        // code is marked invalid.
        authViewModel.verifyEmailOTP(
            email, code, VerifySignInToSignInSetup(navController), VerifySignInFailureState(state)
        )
    } else {
        // If the email change succeeds, the user returns to the account screen. If it fails, the
        // code is marked invalid.
        accountViewModel.updateEmail(
            email, code, VerifySignInToAccount(navController), VerifySignInAccountFailureState(state)
        )
    }
}

/**
 * Sends a passcode to the email, showing progress, then the sent or error message in the state.
 */
internal fun AuthViewModel.sendPasscode(
    email: String,
    state: MutableState<PasscodeStateHolder>,
    infoMessage: String,
    successMessage: String,
    errorMessage: String
) = VerifySignInEmailSubmit(state, infoMessage, this, successMessage, errorMessage).invoke(email)

/**
 * Checks the passcode sent to the email: a sign-in on sign up, otherwise an email change.
 */
internal fun AuthViewModel.verify(
    email: String,
    code: String,
    state: MutableState<PasscodeStateHolder>,
    infoMessage: String,
    isSignup: Boolean,
    accountViewModel: AccountViewModel,
    navController: NavController
) = VerifySignInEmailSubmit(state, infoMessage, isSignup, this, accountViewModel, navController).invoke(email, code)
