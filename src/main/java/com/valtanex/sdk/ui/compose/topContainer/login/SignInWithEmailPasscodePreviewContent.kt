/*
 * Previews the email passcode sign-in screen inside a fixed 274.dp square, using a sample email,
 * empty callbacks and a remembered passcode state holder.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val signInWithEmailPasscodePreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.size(274.dp)) {
        val email = "preview.user@mail.example"
        val onSwitchEmail = {}
        val onPasscodeChange: (String) -> Unit = {}
        // The login callback takes two strings and ignores both.
        val onLogin = { _: String, _: String -> }
        // remember keeps the same MutableState across recompositions. Without it, each
        // recomposition would create a new PasscodeStateHolder and lose whatever state the screen
        // had written.
        val passcodeState = remember {
            mutableStateOf(
                PasscodeStateHolder()
            )
        }
        SignInWithEmailPasscode(
            email = email,
            passcodeStateHolder = passcodeState,
            onSwitchEmail = onSwitchEmail,
            onPasscodeChange = onPasscodeChange,
            onLogin = onLogin,
        )
    }
}
