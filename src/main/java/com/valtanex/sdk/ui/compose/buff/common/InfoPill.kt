/*
 * Renders a Badge as a small rounded pill. A Row with the theme's info-pill background and padding
 * shows the badge's prefix and suffix texts side by side. Each text is shown only when it is
 * non-null and hasText is true. Both texts share the same bold 10sp caption style, each with its
 * own color. A preview renders the pill inside ThemeWrapper using a mock badge.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import com.valtanex.sdk.common.extensions.backgroundWithShape
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.ColoredText

import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.hasText
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * InfoPill reads BuffTheme colors and typography, so the preview wraps it in ThemeWrapper.
 */
@Composable
@Preview
fun BadgeChipPreview() {
    ThemeWrapper {
        InfoPill(
            badge = mockBadge(),
        )
    }
}

/**
 * Both parts are set, so the preview shows the full layout: "+10", the spacer, then "pts".
 */
private fun mockBadge() = Badge(
    prefix = ColoredText("+10", Color.White),
    suffix = ColoredText("pts", Color.White)
)

@Composable
fun InfoPill(
    modifier: Modifier = Modifier,
    badge: Badge,
) {
    // The min width is applied before the background and padding, so it bounds the pill's outer
    // size. With no visible text the Row is 16.dp wide from padding alone, and the minimum raises
    // it to 20.dp. The height stays at 4.dp because there is no minimum height. The background
    // comes before the padding, so the shape also fills the padded area.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 20.dp)
            .backgroundWithShape(
                BuffTheme.colors.infoPill.default.background.resolveColor(),
                RoundedCornerShape(6.dp)
            )
            .padding(
                horizontal = 8.dp, vertical = 2.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 2.dp spacer belongs to this branch. It appears only when a prefix is shown, even if
        // no suffix follows.
        if (badge.prefix != null && badge.prefix.hasText) {
            Text(
                text = badge.prefix.text,
                modifier = Modifier.wrapContentWidth(),
                style = BuffTheme.typography.sdkTextStyles.caption.copy(
                    color = badge.prefix.color,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            )

            Spacer(modifier = Modifier.width(2.dp))

        }
        // This repeats the prefix style apart from the color. Any style change must be made in
        // both blocks to keep the two texts matching.
        if (badge.suffix != null && badge.suffix.hasText) {
            Text(
                text = badge.suffix.text,
                modifier = Modifier.wrapContentWidth(),
                style = BuffTheme.typography.sdkTextStyles.caption.copy(
                    color = badge.suffix.color,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            )

        }
    }
}
