/*
 * Draws a single-line text field inside a rounded box, with an optional label above it, trailing
 * action buttons, and an optional error line below. The box's border color and width come from the
 * error string and from the latest interaction on an interaction source that is shared with the
 * inner RawTextField. In read-only mode the field is disabled and shows only an edit button.
 * Otherwise it shows submit and cancel buttons, and submit reports the current value. The caller
 * owns both the text and the focus requester, so the field keeps no text state of its own.
 */
package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.clearFocusOnKeyboardDismiss
import com.valtanex.sdk.ui.component.ActionImageButton
import com.valtanex.sdk.ui.component.RawTextField
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * The field is stateless: typed text reaches the screen only if the caller feeds onValueChange
 * back into value. For the same reason, onSubmit receives whatever value this composition was
 * given.
 */
@Composable
internal fun BoxOutlinedTextField(
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    value: String,
    error: String? = null,
    readOnly: Boolean = false,
    showActions: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
    onEdit: () -> Unit,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit,
) {
    // The source is remembered so it survives recomposition. It is handed to RawTextField so that
    // press events from the text field can be observed here.
    val interactionSource = remember { MutableInteractionSource() }
    // This holds only the most recent interaction of any kind, starting as null. The press
    // highlight therefore lasts only until a later interaction is emitted, such as a Release, a
    // Cancel or a focus change.
    val isPressed by interactionSource.interactions.collectAsState(initial = null)

    val backgroundColor = BuffTheme.colors.floatingPanel.textField

    // An error takes priority over a press. With a nonblank error and an active press, the border
    // uses the error color. An error made only of whitespace, such as " ", counts as no error.
    val borderColor = when {
        !error.isNullOrBlank() -> BuffTheme.colors.floatingPanel.semantic.error
        isPressed is PressInteraction.Press -> BuffTheme.colors.floatingPanel.accent.default.background
        else -> Color.Transparent
    }
    // These conditions mirror the color choice. In the idle case the width is 0.dp, so no border
    // is drawn at all.
    val borderWidth = when {
        !error.isNullOrBlank() -> 1.dp
        isPressed is PressInteraction.Press -> 1.dp
        else -> 0.dp
    }
    val cornerRadius = 4.dp

    // This chain starts from a fresh Modifier rather than the caller's modifier, which sizes the
    // outer Column instead. Border and background use the same RoundedCornerShape so their corners
    // line up.
    val mainModifier = Modifier
        .border(
            width = borderWidth,
            color = borderColor,
            shape = RoundedCornerShape(cornerRadius)
        )
        .background(
            backgroundColor,
            shape = RoundedCornerShape(cornerRadius)
        )

    // The caller's modifier wraps the label, the box and the error line together, so a width such
    // as fillMaxWidth applies to all three.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The 4dp gap sits inside this check, so no empty space is left when the label is null or
        // blank.
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                maxLines = 1,
                style = BuffTheme.typography.sdkTextStyles.caption.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Only this row carries the border and background, so the label and error line stay
        // outside the outlined box.
        Row(
            modifier = mainModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the left inset that matches the right-padding spacer after the buttons.
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) lets the text take whatever width the buttons leave. Because enabled is
            // the inverse of readOnly, a read-only field is also disabled for input.
            RawTextField(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp)
                    .padding(0.dp)
                    .clearFocusOnKeyboardDismiss()
                    .focusRequester(focusRequester)
                    .focusable(),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(BuffTheme.colors.floatingPanel.defaultColor.text),
                textStyle = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.defaultColor.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    lineHeight = 16.8.sp
                ),
                value = value,
                onValueChange = onValueChange,
                enabled = !readOnly,
                readOnly = readOnly,
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The placeholder is also shown when value holds only whitespace. It is
                        // drawn in the same Box as the inner field, so the cursor appears over it.
                        if (value.isBlank() && !placeholder.isNullOrBlank()) {
                            Text(
                                text = placeholder,
                                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                                style = BuffTheme.typography.sdkTextStyles.body.copy(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 16.8.sp
                                )
                            )
                        }
                        // This must run in every case, because leaving it out would draw no text
                        // and no cursor.
                        innerTextField()
                    }
                }
            )
            // Action buttons: edit while read-only, otherwise submit and cancel
            if (showActions) {
                // In read-only mode only the edit button appears, and onEdit is left to the caller
                // to flip readOnly.
                if (readOnly) {
                    ActionImageButton(
                        painter = painterResource(R.drawable.sportbuff_ic_edit),
                        contentDescription = dynamicStringResource(R.string.settings_edit),
                        onClick = onEdit
                    )
                } else {
                    // This nested row keeps the confirm and cancel buttons together as one
                    // trailing group.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The lambda captures value from this composition, which is the caller's
                        // latest text rather than anything buffered inside RawTextField.
                        ActionImageButton(
                            painter = painterResource(R.drawable.sportbuff_ic_check_mark),
                            contentDescription = dynamicStringResource(R.string.general_confirm),
                            onClick = { onSubmit(value) }
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        ActionImageButton(
                            painter = painterResource(R.drawable.sportbuff_ic_cross),
                            contentDescription = dynamicStringResource(R.string.general_cancel),
                            onClick = onCancel
                        )
                    }
                }
                // Right padding
                Spacer(modifier = Modifier.width(4.dp))
            }
        }

        // This uses the same nonblank test as the border, so the error color and the message
        // always appear together.
        if (!error.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(2.dp))
            TextMessageError(
                message = error,
                iconRes = R.drawable.sportbuff_ic_info,
                iconDescription = dynamicStringResource(R.string.general_info)
            )
        }
    }
}

/**
 * This renders two states side by side: an editable field with submit and cancel, and a read-only
 * field with an error. Both share one FocusRequester.
 */
@Composable
private fun BoxOutlinedTextFieldPreview() {
    val focusRequester = remember { FocusRequester() }
    ThemeWrapper {
        GradientCard {
            Column(
                modifier = Modifier.width(300.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The defaults apply here: not read-only, with actions shown and no error, so the
                // border stays hidden until the field is pressed.
                BoxOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Email",
                    value = "abc@test.com",
                    focusRequester = focusRequester,
                    onValueChange = {},
                    onEdit = {},
                    onSubmit = {},
                    onCancel = {}
                )
                Spacer(modifier = Modifier.height(4.dp))
                // readOnly makes this one show the edit button, and the error string makes it show
                // the error border and message.
                BoxOutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = "Email",
                    value = "abc@test,com",
                    error = "Please enter a valid email",
                    readOnly = true,
                    focusRequester = focusRequester,
                    onValueChange = {},
                    onEdit = {},
                    onSubmit = {},
                    onCancel = {}
                )
            }
        }
    }
}
