/*
 * Previews the email sign-in screen inside a 274.dp square, passing an empty email and no-op
 * callbacks for email changes, focus, closing and setup finish.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.compose.PreviewUtils

internal val signInWithEmailPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.size(274.dp)) {
        // A KoinHolder is built from PreviewUtils because SignInWithEmail takes a koin argument
        // alongside its callbacks.
        val koin = PreviewUtils.KoinHolder()
        val email = ""
        val onEmailChange: (String) -> Unit = {}
        val focusField = {}
        val onCloseRequest = {}
        val setupFinish = {}
        SignInWithEmail(
            koin = koin,
            email = email,
            focusField = focusField,
            onEmailChange = onEmailChange,
            onCloseRequest = onCloseRequest,
            setupFinish = setupFinish,
        )
    }
}
