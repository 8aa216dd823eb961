/*
 * Draws a confirmation sheet inside a gradient card with rounded corners. The sheet holds a
 * centred title bar, an optional warning icon, a subtitle, a description and up to three stacked
 * buttons. ConfirmationBottomSheet rebuilds the ConfirmationMeta it receives and hands it, along
 * with the click callbacks, to ConfirmationBottomContent, which does all the layout. ErrorIcon
 * chooses what goes above the text from the iconType. Each button appears only when its text is
 * non-empty, so a caller hides a button by leaving its text empty.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import l8.BuffButtonDefaults
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.negativeScaledColor
import com.valtanex.sdk.ui.compose.roundedShape
import com.valtanex.sdk.ui.theme.BuffTheme

@Composable
fun ConfirmationBottomSheet(
    innerPadding: PaddingValues,
    confirmationMeta: ConfirmationMeta,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onNeutralClick: () -> Unit = {},
){
    // Only these seven fields are copied over; every other field of confirmationMeta is replaced
    // by its value from ConfirmationMeta.empty().
    ConfirmationBottomContent(innerPadding, ConfirmationMeta.empty().copy(
        title = confirmationMeta.title,
        subTitle = confirmationMeta.subTitle,
        description = confirmationMeta.description,
        positiveButtonText = confirmationMeta.positiveButtonText,
        negativeButtonText = confirmationMeta.negativeButtonText,
        neutralButtonText = confirmationMeta.neutralButtonText,
        iconType = confirmationMeta.iconType
    )
        , onPositiveClick, onNegativeClick, onNeutralClick)
}

/**
 * onBackClick defaults to onNeutralClick, so the title bar's back action does the same as the
 * neutral button unless the caller passes a separate handler.
 */
@Composable
fun ConfirmationBottomContent(
    innerPadding: PaddingValues,
    confirmationActions: ConfirmationMeta,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onNeutralClick: () -> Unit = {},
    onBackClick: () -> Unit = onNeutralClick,
) {
    // The same shape is used for the background, the clip and the GradientCard, so all three round
    // the same corners.
    val cardShape = roundedShape()

    // The background is painted with the shape and the box is also clipped, so children such as
    // the gradient cannot draw past the rounded corners.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize()
            .background(BuffTheme.colors.floatingPanel.actionSheet, cardShape)
            .clip(cardShape)
    ) {
        GradientCard(
            modifier = Modifier.fillMaxSize(),
            shape = cardShape
        ) {
            // The bottom padding is a fixed 16dp plus the inset from innerPadding; a 24dp bottom
            // inset, for example, leaves 40dp of clearance.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp + innerPadding.calculateBottomPadding()),
                horizontalAlignment  = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                AlignedTitleTopBar(
                    title = confirmationActions.title,
                    textAlign = TextAlign.Center,
                    onBackClick = onBackClick
                )
                // weight(1f) gives this column all the height left below the title bar. Inside it,
                // leftover space is split between the weighted children. With IconType.NONE, the
                // icon spacer (weight 1) and the trailing spacer (weight 4) take one fifth and
                // four fifths of that space. With TRIANGLE, only the trailing spacer is weighted,
                // so it takes all of it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 32.dp),
                    horizontalAlignment  = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    ErrorIcon(confirmationActions.iconType, Modifier.weight(1f))

                    // The subtitle and its 4dp gap are shown only when the subtitle contains
                    // non-whitespace characters. The buttons below test isNotEmpty instead, so
                    // button text made only of spaces still produces a button.
                    if(confirmationActions.subTitle.isNotBlank()) {
                        Text(
                            text = confirmationActions.subTitle,
                            style = BuffTheme.typography.sdkTextStyles.heading.copy(
                                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    Text(
                        text = confirmationActions.description,
                        style = BuffTheme.typography.sdkTextStyles.caption.copy(
                            color = BuffTheme.colors.floatingPanel.defaultColor.text,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 12.sp.negativeScaledColor(0.02f),
                            textAlign = TextAlign.Center,
                            lineHeight = 18.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    val buttonTextStyle = BuffTheme.typography.sdkTextStyles.body.copy(
                        color = BuffTheme.colors.floatingPanel.accent.default.text,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = TextUnit.Unspecified,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp
                    )

                    // The buttons stack in a fixed order: positive, then negative, then neutral.
                    // The positive button uses ActionButton's default colours.
                    if (confirmationActions.positiveButtonText.isNotEmpty()) {
                        ActionButton(
                            confirmationActions.positiveButtonText,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onPositiveClick() }
                        )
                    }

                    // The negative button takes its colours and text style from
                    // BuffButtonDefaults' danger set.
                    if (confirmationActions.negativeButtonText.isNotEmpty()) {
                        ActionButton(
                            confirmationActions.negativeButtonText,
                            modifier = Modifier.fillMaxWidth(),
                            colors = BuffButtonDefaults.dangerButtonColors(),
                            style = BuffButtonDefaults.dangerButtonTextStyle(),
                            onClick = { onNegativeClick() }
                        )
                    }

                    // The neutral button uses ActionButtonVariant instead of ActionButton.
                    if (confirmationActions.neutralButtonText.isNotEmpty()) {
                        ActionButtonVariant(
                            confirmationActions.neutralButtonText,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onNeutralClick() }
                        )
                    }

                    // This weight-4 spacer soaks up the remaining height, which pushes the text
                    // and buttons toward the top of the sheet.
                    Spacer(Modifier.weight(4f))

                }
            }
        }
    }
}

/**
 * The modifier parameter is applied only in the NONE branch. TRIANGLE uses fixed 16dp gaps around
 * a 67 by 57 dp box, and any other value draws nothing.
 */
@Composable
private fun ErrorIcon(iconType: IconType, modifier: Modifier) {
    when(iconType){
        IconType.TRIANGLE -> {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .width(67.dp)
                    .height(57.dp),
                contentAlignment = Alignment.Center
            ) {
                // The triangle fills the whole box and is tinted with the warning background
                // colour.
                Image(
                    painter = painterResource(AppResources.DrawableRes.sportbuff_ic_error_triangle),
                    contentDescription = "Triangle",
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.warning.background)
                )
                // Box draws later children on top, so the exclamation mark lies over the triangle.
                // This inner box is 40dp tall (8dp padding plus the 32dp glyph) and is centred in
                // the 57dp box. Its top therefore sits at 8.5dp, and the glyph spans 16.5dp to
                // 48.5dp, which is 4dp below the true centre.
                Box(
                    modifier = Modifier.padding(top = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(AppResources.DrawableRes.sportbuff_ic_error_exclamation),
                        contentDescription = "Exclamation",
                        modifier = Modifier
                            .width(8.dp)
                            .height(32.dp),
                        colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.warning.text)

                    )
                }

            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The weighted spacer takes up a share of the column's leftover height in place of the
        // icon.
        IconType.NONE -> {
            Spacer(modifier = modifier)
        }
        else -> {

        }
    }
}

/**
 * Every button text here is non-empty, so the preview shows all three buttons. Subtitle and
 * iconType keep their values from ConfirmationMeta.empty().
 */
@Preview
@Composable
private fun BottomSheetPreview() {
    ConfirmationBottomContent(
        innerPadding = PaddingValues(0.dp),
        confirmationActions = ConfirmationMeta.empty().copy(
            title = "Leaving Group",
            description = "You\u2019re currently in a group, leave now?",
            positiveButtonText = "Yes",
            negativeButtonText = "No",
            neutralButtonText = "Cancel"
        ),
        onPositiveClick = {},
        onNegativeClick = {},
        onNeutralClick = {}
    )
}
