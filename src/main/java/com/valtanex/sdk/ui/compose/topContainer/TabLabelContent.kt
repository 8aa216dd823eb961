/*
 * Renders a tab's title as one centered caption line that may grow slightly wider than its slot
 * before it is cut off.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.theme.BuffTheme

internal class TabLabelContent(private val tab:TabMetadata) {

    @Composable
    operator fun invoke() {

        // BoxWithConstraints supplies maxWidth, the width the parent allows, and the label's width
        // cap below is derived from it.
        BoxWithConstraints {

            // Unbounded wrapContentWidth lets the text measure past the parent's limit, and
            // widthIn then caps it at maxWidth plus 24dp: an 80dp slot allows 104dp, centered so
            // it overhangs each side by up to 12dp; longer titles are ellipsized.
            Text(
                text = tab.title,
                modifier = Modifier
                    .wrapContentWidth(unbounded = true)
                    .widthIn(max = 24.dp.plus(maxWidth)),
                style = BuffTheme.typography.sdkTextStyles.caption.copy(
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = TextUnit.Unspecified,
                    lineHeight = 14.sp,
                    textAlign = TextAlign.Center
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
