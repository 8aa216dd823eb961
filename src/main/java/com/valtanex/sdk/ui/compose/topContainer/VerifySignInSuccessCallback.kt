/*
 * Success callback for sending a passcode that replaces the progress holder with one carrying the
 * success message and the sent icon.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.MutableState
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.topContainer.login.PasscodeStateHolder

internal class VerifySignInSuccessCallback(
    val state: MutableState<PasscodeStateHolder>,
    val successMessage: String,
) : Function0<Unit> {

    override fun invoke() {
        state.value = PasscodeStateHolder(
            successMessage = successMessage,
            icon = AppResources.DrawableRes.sportbuff_ic_sent,
        )
    }
}
