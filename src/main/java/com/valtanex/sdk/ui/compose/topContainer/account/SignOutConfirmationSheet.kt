/*
 * Shows a confirmation sheet before signing out, using an AccountViewModel taken from Koin that is
 * cleared when the sheet leaves composition. The negative button is labelled with the same logout
 * text as the title, and it calls signOut with goToAccount as the completion. The neutral cancel
 * button calls goToCentralSignIn.
 */
package com.valtanex.sdk.ui.compose.topContainer.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.component.ConfirmationBottomSheet
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.compose.dynamicStringResource
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Asks before signing out: the sign-out button clears the user and goes back to the account
 * settings, cancel only closes the sheet.
 */
@Composable
internal fun SignOutConfirmationSheet(
    component: KoinComponent,
    defaultPaddings: PaddingValues,
    goToAccount: () -> Unit,
    goToCentralSignIn: () -> Unit
) {
    // remember keeps one instance for as long as the sheet stays composed.
    val accountViewModel = remember { component.get<AccountViewModel>() }
    DisposableEffect(Unit) {
        // The sheet clears the view model itself when it leaves composition.
        onDispose { accountViewModel.onCleared() }
    }
    val logout = dynamicStringResource(R.string.general_logout)
    // The title and the negative button share one resolved logout string.
    ConfirmationBottomSheet(
        innerPadding = defaultPaddings,
        confirmationMeta = ConfirmationMeta(
            title = logout,
            negativeButtonText = logout,
            neutralButtonText = dynamicStringResource(R.string.general_cancel)
        ),
        onNegativeClick = { accountViewModel.signOut(goToAccount) },
        onNeutralClick = goToCentralSignIn
    )
}
