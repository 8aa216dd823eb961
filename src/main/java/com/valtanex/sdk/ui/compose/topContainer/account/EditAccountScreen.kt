/*
 * Builds the profile editing screen around an AccountViewModel obtained from Koin. The screen
 * refreshes the account on entry and clears the view model when it leaves composition. A title
 * bar, the shared EditAccount block and an e-mail field are stacked in a scrolling column. The
 * e-mail field is read-only until the user starts editing. A submitted address is checked locally
 * first, then passed to requestOneTimePassword. Only that request's success callback leaves edit
 * mode and hands the address to onEmailChange.
 */
package com.valtanex.sdk.ui.compose.topContainer.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.isValid
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.topContainer.common.BoxOutlinedTextField
import com.valtanex.sdk.ui.compose.topContainer.login.EditAccount
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The profile screen: avatar and name as in the sign-in setup, and the e-mail, which changes only
 * once the passcode sent to the new address is verified (onEmailChange opens that step).
 */
@Composable
internal fun renderEditAccountScreen(
    streamId: String,
    component: KoinComponent,
    onPhotoClick: () -> Unit,
    onEmailChange: (String) -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    // remember keeps one view model instance across recompositions for as long as the screen stays
    // composed.
    val accountViewModel = remember { component.get<AccountViewModel>() }
    // The screen calls onCleared itself when it leaves composition, so the instance it fetched is
    // released with it.
    DisposableEffect(Unit) {
        onDispose { accountViewModel.onCleared() }
    }
    // Keyed on the view model, so the account request runs once per instance, not on every
    // recomposition.
    LaunchedEffect(accountViewModel) {
        accountViewModel.requestAccount(true)
    }
    // The gradient card fills the whole container with square corners.
    GradientCard(Modifier.fillMaxSize(), RectangleShape) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            AlignedTitleTopBar(
                title = dynamicStringResource(R.string.general_profile),
                textAlign = TextAlign.Center,
                onBackClick = onBack
            )
            // The avatar and name section is shared, and it receives the close and photo callbacks
            // unchanged.
            EditAccount(accountViewModel, onClose, onPhotoClick)
            EmailField(accountViewModel, onEmailChange)
        }
    }
}

/**
 * Shows the stored e-mail and lets the user propose a new one. Editing state, validation errors
 * and the passcode request stay local to this field.
 */
@Composable
private fun EmailField(viewModel: AccountViewModel, onEmailChange: (String) -> Unit) {
    // The account is null until the flow emits, so the field starts empty.
    val account by viewModel.getAccountFlow().collectAsState(initial = null)
    // Keyed on the stored address, so a change to the account's e-mail resets the local text and
    // discards any typing in progress.
    var email by remember(account?.email) { mutableStateOf(account?.email ?: "") }
    // Editing and error are not keyed, so they survive account updates.
    var editing by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // The message is resolved during composition because the submit callback cannot call a
    // composable.
    val invalidEmail = dynamicStringResource(R.string.error_validEmail)
    // remember gives the text field the same focus requester on every recomposition.
    val focusRequester = remember { FocusRequester() }
    // Each keystroke is trimmed, so spaces cannot be entered, and any error is cleared. Cancel
    // leaves edit mode and restores the stored address.
    BoxOutlinedTextField(
        modifier = Modifier.fillMaxWidth(0.7f),
        label = dynamicStringResource(R.string.general_emailAddress),
        value = email,
        error = error,
        readOnly = !editing,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
        focusRequester = focusRequester,
        onValueChange = {
            email = it.trim()
            error = null
        },
        onEdit = { editing = true },
        onSubmit = { value ->
            // The address is only changed after the passcode sent to it is verified.
            if (value.isValid()) {
                // A failed request shows the same invalid-email message as a malformed address,
                // and the field stays in edit mode.
                viewModel.requestOneTimePassword(value, onSuccess = {
                    editing = false
                    onEmailChange(value)
                }, onError = { error = invalidEmail })
            } else {
                // A malformed address never reaches the view model; only the error is set.
                error = invalidEmail
            }
        },
        onCancel = {
            editing = false
            email = account?.email ?: ""
            error = null
        }
    )
}
