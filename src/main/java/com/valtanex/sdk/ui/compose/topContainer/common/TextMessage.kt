/*
 * Two composables draw a one-line caption message inside a Row that adds horizontal padding, with
 * an optional tinted icon and spacer before the text. The two differ only in their default color:
 * the theme's error color or its muted color. That one color tints both the icon and the text, so
 * they always match. A preview function wraps ThemeWrapper.
 */
package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * The default text style is the theme caption at normal weight, 10sp size and 12sp line height.
 */
@Composable
fun TextMessageError(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    iconSpacing: Dp = 5.dp,
    @DrawableRes iconRes: Int? = null,
    iconDescription: String? = null,
    color: Color = BuffTheme.colors.floatingPanel.semantic.error,
    message: String,
    textStyle: TextStyle = BuffTheme.typography.sdkTextStyles.caption.copy(fontWeight = FontWeight.Normal, fontSize = 10.sp, lineHeight = 12.sp),
) {
    Row(
        modifier = modifier.then(Modifier.padding(horizontal = 4.dp)),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {

        // The icon and spacer appear only when iconRes is non-null, so with no icon the text
        // begins at the padded edge. A null iconDescription becomes an empty content description.
        iconRes?.also {
            Image(
                painter = painterResource(it),
                contentDescription = iconDescription.orEmpty(),
                colorFilter = ColorFilter.tint(color)
            )
            // size() sets both width and height, but inside a Row only the width adds space, for
            // example a 5.dp gap.
            Spacer(modifier = Modifier.size(iconSpacing))
        }

        // maxLines = 1 keeps long messages to a single line. Centering acts only within the text's
        // own width, while horizontalArrangement places it in the Row.
        Text(
            text = message,
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * This has the same layout as TextMessageError, with the theme's muted color as the default.
 */
@Composable
fun TextMessageNeutral(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    iconSpacing: Dp = 5.dp,
    @DrawableRes iconRes: Int? = null,
    iconDescription: String? = null,
    color: Color = BuffTheme.colors.floatingPanel.muted,
    message: String,
    textStyle: TextStyle = BuffTheme.typography.sdkTextStyles.caption.copy(fontWeight = FontWeight.Normal, fontSize = 10.sp, lineHeight = 12.sp),
) {
    Row(
        modifier = modifier.then(Modifier.padding(horizontal = 4.dp)),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        iconRes?.also {
            Image(
                painter = painterResource(it),
                contentDescription = iconDescription.orEmpty(),
                colorFilter = ColorFilter.tint(color)
            )

            Spacer(modifier = Modifier.size(iconSpacing))
        }
        Text(
            text = message,
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle
        )
    }
}

@Composable
fun TextMessagePreview() {
    ThemeWrapper {
    }
}
