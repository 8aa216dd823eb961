/*
 * Builds the first-run account setup screen, where a newly signed-in user picks a display name and
 * profile picture. SignInSetup gets an AccountViewModel from Koin and places a title, an avatar
 * with a camera button, a name field and a confirm button on a scrolling gradient card.
 * EditAccount draws nothing until the view model's account flow emits an account. The name field
 * starts read-only, unlocks through its edit action and only passes names of 3 to 26 characters on
 * to vm.updateDisplayName. A failed save shows an info message, while the confirm button only
 * calls back to the host.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.CircleShape

import l8.BuffButtonDefaults

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.valtanex.sdk.R as AppR
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.component.ActionImageButton
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.compose.topContainer.common.BoxOutlinedTextField
import com.valtanex.sdk.ui.compose.topContainer.common.TextMessageError
import com.valtanex.sdk.ui.theme.BuffTheme

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import coil.transform.CircleCropTransformation

@Composable
fun SignInSetup(component: KoinComponent, onSetupComplete:() -> Unit, onProfilePictureClicked: () -> Unit) {
    // Wrapped in remember so Koin is asked for the view model once while this composable stays in
    // the composition, not again on every recomposition.
    val vm  = remember { component.get<AccountViewModel>() }
    // Keyed on Unit, so the effect is set up once, and its onDispose calls vm.onCleared when
    // SignInSetup leaves the composition.
    DisposableEffect(Unit) {
        onDispose { vm.onCleared() }
    }
    GradientCard(
        Modifier.fillMaxSize(),
        RectangleShape,
        content = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                TitleBar()
                Spacer(Modifier.height(16.dp))
                // The form sits in the same vertically scrolling column as the title, so on a
                // short screen the avatar, field and button scroll instead of being cut off.
                EditAccount(vm, onSetupComplete, onProfilePictureClicked)
            }
        }
    )
}

@Composable
private fun TitleBar() {
    // The text has a 8 dp top gap and a 2 dp gap between title and subtitle, on top of the
    // parent's 4 dp spacedBy gap between children.
    Spacer(Modifier.height(8.dp))
    Text(
        text = dynamicStringResource(AppR.string.auth_welcomeTitle),
        style = BuffTheme.typography.sdkTextStyles.title.copy(
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    )
    Spacer(Modifier.height(2.dp))
    Text(
        text = dynamicStringResource(AppR.string.auth_chooseNameAndPicture),
        style = BuffTheme.typography.sdkTextStyles.body.copy(
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp
        )
    )
}

// EditAccount Composable
@Composable
internal fun EditAccount(vm: AccountViewModel, onComplete:() -> Unit, onEditProfilePic: () -> Unit) {
    val accountFlow = vm.getAccountFlow()
    val accountValue = accountFlow.collectAsState(initial = null).value
    // Until the flow emits an account, collectAsState yields the null initial value and this early
    // return leaves the form empty, so everything below can use a non-null account.
    val accountOrSkip: AuthUserAccount = accountValue ?: return

    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Holds the id of the field that last gained focus, so a focus-loss report from another field
    // id does not clear focus or hide the keyboard.
    val focusedFieldId = remember { mutableStateOf<String?>(null) }
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current

    // Gaining focus records the field, requests focus on the shared requester and shows the
    // keyboard. Losing it does the reverse, but only when the reporting field is the one recorded
    // as focused.
    fun onTextFieldFocusChanged(fieldId: String, hasFocus: Boolean) {
        if (hasFocus) {
            focusedFieldId.value = fieldId
            focusRequester.requestFocus()
            keyboardController?.show()
        } else if (focusedFieldId.value == fieldId) {
            focusedFieldId.value = null
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // Seeded once from the first value of each account; later emissions of the same account do
    // not reset this state, a new account (an e-mail sign-in after a guest session) does.
    val displayNameState = remember(accountOrSkip.id) { mutableStateOf(accountOrSkip.displayName ?: "") }
    // A null or blank value hides the message block below. Only the onError callback of
    // updateDisplayName sets it here.
    val infoMessageState = remember { mutableStateOf<String?>(null) }
    val formErrorUnknown =
        dynamicStringResource(AppR.string.error_unknown)
    val formErrorNameTooShort = dynamicStringResourceWithArgs(AppR.string.validation_minName, arrayOf<Any>(3))

    Column (
        modifier = Modifier
            .fillMaxWidth(0.7f) // 70% of the container
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar
        ProfileAvatar(accountOrSkip, onEditProfilePic)
        Spacer(Modifier.height(8.dp))
        // Name Field
        DisplayNameTextField(
            initialName = displayNameState.value,
            focusRequester = focusRequester,
            enabled = !accountOrSkip.moderated,
            onEditingChanged = { fieldId, hasFocus ->
                onTextFieldFocusChanged(fieldId,hasFocus)
            },
            onNameSubmitted = { newName ->
                displayNameState.value = newName
                vm.updateDisplayName(displayNameState.value, onError = {
                    infoMessageState.value = formErrorUnknown
                })
            }
        )
        // Error Message
        if (!infoMessageState.value.isNullOrBlank()) {
            Spacer(Modifier.height(2.dp))
            // Shows whatever text infoMessageState holds next to the info icon. This is separate
            // from the length errors, which the text field shows itself.
            TextMessageError(
                iconRes = AppR.drawable.sportbuff_ic_info,
                message = infoMessageState.value?:"",
                iconDescription = dynamicStringResource(AppR.string.general_info)
            )
        }
        Spacer(Modifier.height(8.dp))
        // Calls onComplete right away. It does not wait for a pending updateDisplayName call or
        // check the name.
        Button(
            modifier = Modifier.fillMaxWidth(1f),
            onClick = { onComplete() },
            colors = BuffButtonDefaults.primaryButtonColors(),
            contentPadding = PaddingValues(8.dp,4.dp)
        ) {
            Text(
                text = dynamicStringResource(AppR.string.general_gotIt),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

// DisplayNameTextField Composable
@Composable
private fun DisplayNameTextField(
    fieldId: String = "displayName",
    initialName: String,
    focusRequester: FocusRequester,
    enabled: Boolean,
    onEditingChanged: (String, Boolean) -> Unit,
    onNameSubmitted: (String) -> Unit
){
    // True means the field is locked, because readOnly is isEditingState || !enabled. It starts
    // true, so the user must trigger onEdit before typing.
    val isEditingState = remember { mutableStateOf(true) }
    val errorMessageState = remember { mutableStateOf<String?>(null) }
    // Seeded from initialName again whenever it changes.
    var pendingName by remember(initialName) { mutableStateOf(initialName) }
    val errorMessagePlaceholder = dynamicStringResourceWithArgs(AppR.string.validation_minName, arrayOf<Any>(3))
    val errorMessageSuccess = dynamicStringResourceWithArgs(AppR.string.validation_maxName, arrayOf<Any>(26))
    fun setEditingFlag(newValue: Boolean) { isEditingState.value = newValue }
    // The flag and the reported focus are opposite: locking (true) reports hasFocus=false, so
    // focus is cleared and the keyboard hidden, and unlocking (false) reports hasFocus=true.
    fun updateEditingFlag(editing: Boolean) {
        setEditingFlag(editing)
        if (editing){
            onEditingChanged(fieldId,false)
        }else{
            onEditingChanged(fieldId,true)
        }
    }
    fun setErrorMessageFlag(error: String?) {errorMessageState.value = error}
    // Names must be between 3 and 26 characters long
    fun onSubmit(newName: String) {
        // Takes an already trimmed name. For example, "  Al " becomes "Al", and its length of 2 is
        // below 3, so the min-length message is set and the field stays editable. "Alexander" has
        // length 9, so it locks the field and stores the trimmed text in pendingName.
        when {
            newName.length < 3 -> {
                setErrorMessageFlag(errorMessagePlaceholder)
            }
            newName.length > 26 -> {
                setErrorMessageFlag(errorMessageSuccess)
            }
            else -> {
                updateEditingFlag(true)
                pendingName = newName
            }
        }
    }
    
    // There are three ways out of editing. The Done key and onSubmit both validate and then save
    // through onNameSubmitted. onCancel drops the typed text, restoring initialName, clears the
    // error and locks the field again.
    BoxOutlinedTextField(
        modifier = Modifier.fillMaxWidth(),
        label = dynamicStringResource(AppR.string.general_name),
        placeholder = initialName,
        value = pendingName,
        error = errorMessageState.value,
        readOnly = isEditingState.value || !enabled,
        keyboardActions = KeyboardActions(onDone = {
            onSubmit(pendingName.trim())
            onEditingChanged(fieldId,false)
            // Only a name that passed the length check is saved.
            if (errorMessageState.value == null) onNameSubmitted(pendingName)
        }),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Default
        ),
        focusRequester = focusRequester,
        onValueChange = { newName ->
            pendingName = newName
            setErrorMessageFlag(null)
        },
        onEdit = {
            updateEditingFlag(false)
        },
        onSubmit = { newName ->
            onSubmit(newName.trim())
            // Only a name that passed the length check is saved.
            if (errorMessageState.value == null) onNameSubmitted(pendingName)
        },
        onCancel = {
            pendingName = initialName
            setErrorMessageFlag(null)
            updateEditingFlag(true)
        }
    )
}

@Composable
private fun ProfileAvatar(account: AuthUserAccount?, onEditProfilePic: () -> Unit) {
    Box(contentAlignment = Alignment.TopEnd) {
        // Coil loads the avatar URL, shows the default avatar drawable while it loads or if the
        // load fails, and crops it to a circle, which the 40 dp CircleShape clip matches.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(account?.avatarURL ?: "")
                    .placeholder(AppR.drawable.sportbuff_ic_user_avatar)
                    .error(AppR.drawable.sportbuff_ic_user_avatar)
                    .transformations(CircleCropTransformation())
                    .build()
            ),
            contentDescription = account?.displayName ?: "",
            modifier = Modifier.size(40.dp).clip(CircleShape)
        )
        // The Box aligns children to its top end, so this 24 dp spacer pushes the 20 dp camera
        // button down to the avatar's lower right corner. Together they take 44 dp, slightly past
        // the 40 dp image.
        Column {
            Spacer(Modifier.height(24.dp))
            // The button only forwards the click to onEditProfilePic. Choosing and uploading the
            // picture is left to the caller of SignInSetup.
            ActionImageButton(
                painter = painterResource(AppR.drawable.sportbuff_ic_camera),
                shape = CircleShape,
                colors = BuffButtonDefaults.tertiaryButtonColors(),
                modifier = Modifier.size(20.dp),
                imageModifier = Modifier.size(10.dp),
                contentDescription = dynamicStringResource(AppR.string.settings_edit),
                onClick = {
                    onEditProfilePic()
                }
            )
        }
    }
}
