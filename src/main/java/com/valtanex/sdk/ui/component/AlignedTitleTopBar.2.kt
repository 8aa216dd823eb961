package com.valtanex.sdk.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.compose.buff.common.GradientCard

// Title bars in each alignment, separated by thin dividers, on a gradient card.
private val alignedTitleTopBarPreviewContent: @Composable () -> Unit = {
    GradientCard {
        // Items stack from the top and align to the start, so each bar's own title alignment is
        // what differs.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The close callback is an empty lambda because the preview only needs the button
            // drawn.
            AlignedTitleTopBar(
                title = "Start Aligned Title",
                alignTitle = TextAlign.Start,
                onClose = {},
            )

            // Gap of 6dp before each 1dp divider keeps the bars visually separate.
            Spacer(Modifier.height(6.dp))

            Box(Modifier.fillMaxWidth().height(1.dp).background(Color.l))

            AlignedTitleTopBar(
                title = "Center Aligned Title",
                alignTitle = TextAlign.Center,
                onClose = {},
            )

            Spacer(Modifier.height(6.dp))

            Box(Modifier.fillMaxWidth().height(1.dp).background(Color.l))

            // Same centered title with the close button hidden, to compare against the bar above
            // that keeps it.
            AlignedTitleTopBar(
                title = "Center Aligned Title",
                alignTitle = TextAlign.Center,
                showCloseButton = false,
            )

            Spacer(Modifier.height(6.dp))
        }
    }
}

/**
 * Three previews share one content lambda, so each width and group renders the same set of bars.
 */
@Composable
@Preview("Figma: TopBarTitleStart")
@Preview("Figma: TopBarTitleTopCentered", widthDp = 574, group = "Compares with small and big icons")
@Preview("Figma: TopBarTitleWithExitLeftToClose", widthDp = 574, group = "Compares with small and big icons")
internal fun AlignedTitleTopBarPreview() {
    // Calls the shared preview content so each annotation renders the same layout.
    alignedTitleTopBarPreviewContent()
}
