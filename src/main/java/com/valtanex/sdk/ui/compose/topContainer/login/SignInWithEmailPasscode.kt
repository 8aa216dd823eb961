/*
 * Shows a full-screen email sign-in passcode screen with a title bar, a prompt naming the email,
 * six digit boxes, one status message and a resend link. SignInWithEmailPasscode wraps Content in
 * a GradientCard. Content reads a shared MutableState<PasscodeStateHolder> and passes its invalid
 * flag to PasscodeRow, which keeps the typed digits in its own remembered state. Keystrokes go
 * into a transparent BasicTextField laid over the PasscodeField boxes, so the boxes only display
 * characters. When the text reaches PasscodeLength, focus is cleared and the code goes up to
 * onPasscodeComplete together with the email.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.clearFocusOnKeyboardDismiss
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.compose.topContainer.common.TextMessageError
import com.valtanex.sdk.ui.compose.topContainer.common.TextMessageNeutral
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Sets three things at once: the number of boxes drawn, the longest input accepted, and the length
 * that triggers submission.
 */
const val PasscodeLength = 6

@Composable
internal fun SignInWithEmailPasscode(
    emailAddress: String,
    passcodeStateHolder: MutableState<PasscodeStateHolder>,
    onBackPressed: () -> Unit,
    onPasscodeResend: (String) -> Unit,
    onPasscodeComplete: (String, String) -> Unit
) {
    // The card fills the screen with square corners, and Content supplies everything drawn inside
    // it.
    GradientCard(
        modifier = Modifier.fillMaxSize(),
        shape = RectangleShape,
        content = {
            Content(
                emailAddress,
                passcodeStateHolder,
                onBackPressed,
                onPasscodeResend,
                onPasscodeComplete
            )
        }
    )
}

@Composable
private fun Content(
    email: String,
    state: MutableState<PasscodeStateHolder>,
    onBackPressed: () -> Unit,
    onPasscodeResend: (String) -> Unit,
    onPasscodeComplete: (String, String) -> Unit,
) {
    // Delegated read, so assigning a new holder to state.value recomposes Content with its
    // messages and invalid flag.
    val passcodeState by state

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top bar's back click calls onBackPressed directly, and no passcode state is touched
        // here.
        AlignedTitleTopBar(
            title = dynamicStringResource(R.string.auth_continueWithEmail),
            textAlign = TextAlign.Center,
            onBackClick = onBackPressed,
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = dynamicStringResource(R.string.auth_enterPasscode),
                style = BuffTheme.typography.sdkTextStyles.title.copy(
                    color = BuffTheme.colors.floatingPanel.muted,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.6.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The email is passed as the format argument, so the localized sentence decides where
            // it appears.
            val sentOtpText = dynamicStringResourceWithArgs(R.string.auth_sentOTP, arrayOf<Any>(email))
            val annotatedString = AnnotatedString.Builder(sentOtpText).apply {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.SemiBold),
                    start = sentOtpText.indexOf(email),
                    end = sentOtpText.indexOf(email) + email.length
                )
            }.toAnnotatedString()
            Text(
                text = annotatedString,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.muted,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The row takes 70% of the width, and the six weighted fields split that space
            // equally.
            PasscodeRow(
                modifier = Modifier.fillMaxWidth(
                    0.7f
                ),
                invalid = passcodeState.invalid,
                onPasscodeChanged = { code -> onPasscodeComplete(email, code) },
                onInvalidChanged = {
                    state.value = PasscodeStateHolder(invalid = it)
                }
            )
            val errorText = passcodeState.errorMessage

            val infoText = passcodeState.infoMessage

            val successText = passcodeState.successMessage
            // At most one message is shown, chosen in the order error, then info, then success. A
            // null or blank string counts as absent.
            if (!errorText.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                TextMessageError(
                    message = errorText,
                    iconRes = R.drawable.sportbuff_ic_info,
                    iconDescription = dynamicStringResource(R.string.general_info)
                )
            } else if (!infoText.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(2.dp))
                TextMessageNeutral(
                    message = infoText,
                )
            } else if (!successText.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is optional, and its 4dp gap is added only when an icon is drawn.
                    passcodeState.icon?.let {
                        Image(
                            painterResource(it),
                            contentDescription = "Sent",
                            colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.semantic.success)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    TextMessageNeutral(message = successText)
                }
            }

            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = dynamicStringResource(R.string.auth_resendPasscode),
                modifier = Modifier.clickable { onPasscodeResend(email) },
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.linkButton,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                ),
            )
        }
    }
}

@Composable
private fun PasscodeRow(
    modifier: Modifier,
    invalid: Boolean,
    onPasscodeChanged: (String) -> Unit,
    onInvalidChanged: (Boolean) -> Unit,
) {
    // The typed code is held in this composable's own remembered state, not in
    // PasscodeStateHolder. It survives recomposition while PasscodeRow stays in composition.
    var passcode by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current

    // The effect is keyed on passcode, so it runs once per distinct full-length value. If a digit
    // is deleted and retyped, the effect leaves and re-enters composition and submits again, even
    // for the same code.
    if (passcode.length >= PasscodeLength) {
        LaunchedEffect(passcode) {
            focusManager.clearFocus()
            onPasscodeChanged(passcode)
        }
    }

    // Intrinsic max sizing lets the overlaid text field and the box row share one measured width
    // and height.
    Box(
        modifier = modifier.width(IntrinsicSize.Max).height(IntrinsicSize.Max),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // getOrNull yields null past the typed length. For example, with "12" typed, boxes 0
            // and 1 show digits and boxes 2 to 5 are empty.
            repeat(PasscodeLength) { repeat ->
                PasscodeField(
                    character = passcode.getOrNull(repeat),
                    isInvalid = invalid,
                    isFirst = repeat == 0
                )
            }
        }

        // Invisible text field on top of the boxes that receives the keyboard input
        BasicTextField(
            value = passcode,
            onValueChange = { text ->
                when {
                    // An edit that would exceed PasscodeLength is ignored entirely, keeping the
                    // previous text. For example, pasting seven digits over an empty field leaves
                    // it empty.
                    text.length <= PasscodeLength -> {
                        passcode = text
                        // Every accepted edit, deletions included, reports invalid as false.
                        // Content then writes a fresh holder, which clears the red borders.
                        onInvalidChanged(false)
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().alpha(0f).clearFocusOnKeyboardDismiss(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            maxLines = 1
        )
    }

    // This invalid-passcode error is drawn under the row, independently of the message slot
    // Content chooses from the holder.
    if (invalid) {
        TextMessageError(
            message = dynamicStringResource(R.string.auth_errors_invalidPasscode),
            iconRes = R.drawable.sportbuff_ic_info,
            iconDescription = dynamicStringResource(R.string.general_info)
        )
    }
}

/**
 * Draws one digit cell, a rounded box with a coloured underline. It is a RowScope extension so it
 * can take weight(1f) inside the row.
 */
@Composable
private fun RowScope.PasscodeField(
    modifier: Modifier = Modifier,
    character: Char?,
    isInvalid: Boolean,
    isFirst: Boolean
) {
    val shape = RoundedCornerShape(4.dp)
    // Every field except the first is preceded by a 6dp gap, giving five gaps across six fields.
    if (!isFirst) {
        Spacer(modifier = Modifier.width(6.dp))
    }
    Column(
        modifier = modifier.weight(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(0.75f) makes the height equal to the width divided by 0.75. For example, a
        // 30dp-wide cell is 40dp tall. The border is transparent unless the code is invalid.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .border(
                    width = 1.dp,
                    color = if (isInvalid) BuffTheme.colors.floatingPanel.semantic.error else Color.Transparent,
                    shape
                )
                .background(BuffTheme.colors.floatingPanel.profile, shape),
            contentAlignment = Alignment.Center
        ) {
            // A null character renders as empty text, so an unfilled cell keeps its size.
            Text(
                text = character?.toString() ?: "",
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = Color(0xFF191C1F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            )
        }
        // Separates the digit box from its 3dp underline bar.
        Spacer(modifier = Modifier.height(8.dp))
        // Underline below the box: error, empty or filled
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .border(
                    width = 0.5.dp,
                    color = when {
                        // Border and fill use the same order of cases: invalid wins over
                        // everything, then an empty cell, then a filled cell in the success
                        // colour.
                        isInvalid -> BuffTheme.colors.floatingPanel.semantic.error
                        character == null -> BuffTheme.colors.floatingPanel.profile
                        else -> BuffTheme.colors.floatingPanel.semantic.success
                    },
                    shape
                )
                .background(
                    when {
                        isInvalid -> BuffTheme.colors.floatingPanel.semantic.error
                        character == null -> BuffTheme.colors.floatingPanel.profile
                        else -> BuffTheme.colors.floatingPanel.semantic.success
                    },
                    shape
                )
        )
    }
}

/**
 * The preview composes only ThemeWrapper with an empty body.
 */
@Preview
@Composable
private fun SignInWithEmailPasscodePreview() {
    ThemeWrapper {
    }
}
