/*
 * Builds the settings panel for one stream. Settings looks up four view models in the Koin scope
 * whose id is streamId and ties the account view model's cleanup to leaving the composition. It
 * then hands them to SettingsInternal. SettingsInternal requests the account and reads guest
 * state, the account flow and the sign-up config as Compose state. It shows a sign-in banner or
 * account settings, then the feature settings and, for signed-in users only, the agreement text.
 * Sign-in, sign-out, editing, language choice and legal navigation are all passed in as callbacks,
 * so this code only renders and forwards clicks.
 */
package com.valtanex.sdk.ui.compose.topContainer.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.topContainer.login.AgreementText
import com.valtanex.sdk.ui.compose.topContainer.login.SignInBannerFlex
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel

import org.koin.core.component.KoinComponent

@Composable
fun Settings(
    streamId: String,
    component: KoinComponent,
    isSnoozeEnabled: Boolean,
    isLoggedIn: Boolean,
    editAccount: () -> Unit,
    selectLanguage: () -> Unit,
    onSignInClicked: () -> Unit,
    onSignOutClicked: () -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit
) {
    // The remember blocks have no keys, so each view model is resolved only once, when Settings
    // enters the composition. A later streamId or component value does not swap them. The Koin
    // scope named by streamId must already exist when this first runs.
    val authViewModel =
        remember { component.getKoin().getScope(streamId).get<AuthViewModel>(parameters = streamScopeParameters(streamId)) }
    val accountViewModel =
        remember { component.getKoin().getScope(streamId).get<AccountViewModel>(parameters = streamScopeParameters(streamId)) }
    val settingsViewModel =
        remember { component.getKoin().getScope(streamId).get<SettingsViewModel>(parameters = streamScopeParameters(streamId)) }
    val streamViewModel =
        remember { component.getKoin().getScope(streamId).get<StreamViewModel>(parameters = streamScopeParameters(streamId)) }

    // Keyed on Unit, this effect is set up once. Its onDispose calls onCleared on the account view
    // model when Settings leaves the composition, so that view model's cleanup follows this
    // screen's lifetime.
    DisposableEffect(Unit) {
        onDispose {
            accountViewModel.onCleared()
        }
    }

    SettingsInternal(
        authViewModel = authViewModel,
        accountViewModel = accountViewModel,
        settingsViewModel = settingsViewModel,
        streamViewModel = streamViewModel,
        isSnoozeEnabled = isSnoozeEnabled,
        isLoggedIn = isLoggedIn,
        editAccount = editAccount,
        selectLanguage = selectLanguage,
        onSignInClicked = onSignInClicked,
        onSignOutClicked = onSignOutClicked,
        onNavigateToTerms = onNavigateToTerms,
        onNavigateToPrivacy = onNavigateToPrivacy
    )
}

@Composable
private fun SettingsInternal(
    authViewModel: AuthViewModel,
    accountViewModel: AccountViewModel,
    settingsViewModel: SettingsViewModel,
    streamViewModel: StreamViewModel,
    isSnoozeEnabled: Boolean,
    isLoggedIn: Boolean,
    editAccount: () -> Unit,
    selectLanguage: () -> Unit,
    onSignInClicked: () -> Unit,
    onSignOutClicked: () -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit
) {
    // Keyed on the view model instance, the account request runs once when this screen is first
    // composed. It runs again only if a different AccountViewModel is passed in, not on every
    // recomposition.
    LaunchedEffect(accountViewModel) {
        accountViewModel.requestAccount(true)
    }

    // Both isGuest and the account are read through Compose state, so a change to either
    // recomposes the panel and can switch between the banner and account settings.
    val isGuest by authViewModel.isGuest
    // The initial value of null means AccountSettings is first drawn with no account and gets the
    // real one when the flow emits.
    val userAccount by accountViewModel.getAccountFlow().collectAsState(initial = null)
    val signUpConfig by streamViewModel.signUpConfig.observeAsState()
    // Null while the sign-up config LiveData has no value; the banner text then falls back to
    // whatever SignInBannerFlex does with a null message.
    val signUpMessages = signUpConfig?.signUpMessages

    GradientCard(
        modifier = Modifier
            .fillMaxSize(),
        shape = RectangleShape
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start

        ) {
            // Guests get the sign-in banner, signed-in users their account settings
            if (isGuest) {
                // With showOverlay false the banner is drawn without its overlay. Its text is null
                // whenever the sign-up config or its messages are absent.
                SignInBannerFlex(
                    modifier = Modifier
                        .fillMaxWidth(),
                    showOverlay = false,
                    onSignInClicked = onSignInClicked,
                    text = signUpMessages?.get()?.settingsTab
                )
            } else {
                // A user signed in by the host (with a passport) cannot sign out here.
                AccountSettings(
                    account = userAccount,
                    isEditable = isLoggedIn,
                    showSignOut = !authViewModel.hasPassport.value,
                    onEditAccountRequest = editAccount,
                    onSigneOutClicked = onSignOutClicked
                )
            }
            // BuffSettings is shown to guests and signed-in users alike. Only the width passed to
            // it changes: 28.dp for a guest and 40.dp otherwise. The snooze control is hidden when
            // isSnoozeEnabled is false.
            BuffSettings(
                settingsViewModel = settingsViewModel,
                width = if (isGuest)
                    28.dp
                else
                    40.dp,
                hideSnooze = !isSnoozeEnabled,
                onLanguageSelectRequest = selectLanguage
            )
            if (!isGuest) {
                Spacer(
                    modifier = Modifier
                        .height(0.dp)
                        .weight(1f)
                )
                // The agreement text takes 70% of the column width and is centred. With
                // isTermsOnly false, both the terms and privacy callbacks are passed in.
                AgreementText(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .align(Alignment.CenterHorizontally),
                    isTermsOnly = false,
                    onNavigateToTerms = onNavigateToTerms,
                    onNavigateToPrivacy = onNavigateToPrivacy
                )
            }
        }
    }
}
