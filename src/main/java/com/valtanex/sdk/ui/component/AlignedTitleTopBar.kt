/*
 * Draws a single-row top bar with an optional back arrow, a title and optional trailing content,
 * laid out according to the requested text alignment. A centered title takes the row's leftover
 * width through weight, so the text centres in that space. For other alignments the title only
 * gets padding, and a flexible spacer pushes any trailing content to the end. The preview stacks
 * three variants on a gradient card.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * A non-null titleModifier replaces the alignment-based title modifier entirely, so the title's
 * width and padding then come only from the caller.
 */
@Composable
fun AlignedTitleTopBar(
    modifier: Modifier = Modifier,
    title: String,
    textAlign: TextAlign,
    showBackButton: Boolean = true,
    titleModifier: Modifier? = null,
    onBackClick: (() -> Unit)? = null,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
) {

    // The row is at least 30dp tall, with 6dp top padding and no bottom padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 30.dp)
            .padding(
                start = 8.dp,
                top = 6.dp,
                end = 8.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBackButton != false) {
            // The arrow sits in a 24dp tappable box; with a null onBackClick it is still drawn and
            // clickable, but a tap does nothing.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onBackClick?.invoke() },
                contentAlignment = Alignment.Center
            ) {
                // The arrow's rotation angle is read from a dimension resource value, and its tint
                // is the same colour as the title text.
                Image(
                    painter = painterResource(AppResources.DrawableRes.sportbuff_ic_arrow_back),
                    contentDescription = dynamicStringResource(AppResources.StringRes.general_back),
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(vertical = 4.dp)
                        .rotate(dimensionResource(AppResources.DimenRes.viewRotationYRTL).value),
                    colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.defaultColor.text)
                )
            }
        }

        // With TextAlign.Center the title is weighted to fill the space between the arrow and any
        // trailing item, so centred text lands mid-row; with Start it only gets 8dp padding and
        // keeps its natural width.
        val alignedTitleModifier = titleModifier ?: run {
            if (textAlign == TextAlign.Center) {
                Modifier
                    .weight(1f)
                    .padding(horizontal = 2.dp)
            } else {
                Modifier.padding(horizontal = 8.dp)
            }
        }

        Text(
            text = title,
            modifier = alignedTitleModifier,
            style = BuffTheme.typography.sdkTextStyles.title.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = textAlign,
                lineHeight = 20.sp,
            ),
        )

        // Example layouts: Start alignment with trailing content gives arrow, title, flexible
        // spacer, trailing content pinned to the end; Center alignment needs no spacer because the
        // weighted title already fills the gap; with no trailing content and the arrow hidden,
        // nothing follows the title.
        if (trailingContent != null) {
            if (textAlign != TextAlign.Center) {
                Spacer(Modifier.weight(1f))
            }
            trailingContent()
        } else if (showBackButton) {
            // Match the back button width when there's no trailing content so the title stays centered.
            Spacer(Modifier.width(24.dp))
        }
    }
}


// Title bars in each alignment, separated by thin dividers, on a gradient card.
private val alignedTitleTopBarPreviewContent: @Composable () -> Unit = {
    GradientCard {
        // The variants are stacked from the top and aligned to the start edge.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back callback is an empty lambda because the preview only needs the button
            // drawn.
            AlignedTitleTopBar(
                title = "Start Aligned Title",
                textAlign = TextAlign.Start,
                onBackClick = {},
            )

            Spacer(Modifier.height(6.dp))

            // A 1dp full-width white line separates each variant from the next.
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color.White))

            AlignedTitleTopBar(
                title = "Center Aligned Title",
                textAlign = TextAlign.Center,
                onBackClick = {},
            )

            Spacer(Modifier.height(6.dp))

            Box(Modifier.fillMaxWidth().height(1.dp).background(Color.White))

            // Same centered title with the back button hidden, to compare against the bar above
            // that keeps it.
            AlignedTitleTopBar(
                title = "Center Aligned Title",
                textAlign = TextAlign.Center,
                showBackButton = false,
            )

            Spacer(Modifier.height(6.dp))
        }
    }
}

/**
 * The three Preview annotations all render the same content; two use a 574dp width and share one
 * group.
 */
@Composable
@Preview("Figma: TopBarTitleStart")
@Preview("Figma: TopBarTitleTopCentered", widthDp = 574, group = "Compares with small and big icons")
@Preview("Figma: TopBarTitleWithExitLeftToClose", widthDp = 574, group = "Compares with small and big icons")
fun AlignedTitleTopBarPreview() {
    ThemeWrapper {
        alignedTitleTopBarPreviewContent()
    }
}

