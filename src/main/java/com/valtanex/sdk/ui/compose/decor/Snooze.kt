/*
 * Shows the snooze bubble in the top corner on the content's horizontal side, padded by the
 * content margins and given scale animations anchored at that corner. The alignment and margin
 * states are read during composition, so changing either moves the bubble. With no horizontal
 * alignment, nothing is drawn.
 */
package com.valtanex.sdk.ui.compose.decor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.ui.compose.snooze.SnoozeBubble
import com.valtanex.sdk.ui.notifications.NotificationsViewModel

@Composable
internal fun BoxScope.Snooze(
    notificationsViewModel: NotificationsViewModel,
    contentHorizontalAlignmentState: State<HorizontalAlignment>,
    decorMarginsState: State<PercentageMargins>
) {
    // The vertical alignment is fixed to TOP, so only the top offset and the offset on the aligned
    // side can be non-zero; the bottom padding is always zero.
    val margins = decorMarginsState.value.dp(
        contentHorizontalAlignmentState.value,
        VerticalAlignment.TOP
    )
    // The third value is the x fraction of the scale origin: 1 for the right edge, 0 for the left.
    val (alignment, columnAlignment, originAlignment) = when (contentHorizontalAlignmentState.value) {
        HorizontalAlignment.RIGHT -> Triple(
            Alignment.TopEnd, Alignment.End, 1f
        )

        HorizontalAlignment.LEFT -> Triple(
            Alignment.TopStart, Alignment.Start, 0f
        )

        // Returns before any layout, so neither the bubble nor an empty column is composed.
        HorizontalAlignment.UNSPECIFIED -> return
    }
    val makeVisible = remember { mutableStateOf(true) }
    // A y of 0 keeps the pivot on the top edge, so scaling centres on the aligned top corner.
    val alignAnimationSpec = TransformOrigin(originAlignment, 0f)
    Column(
        modifier = Modifier
            .align(alignment)
            .padding(
                start = margins.start,
                top = margins.top,
                end = margins.end,
                bottom = margins.bottom
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = columnAlignment
    ) {
        AnimatedVisibility(
            visible = makeVisible.value,
            enter = scaleIn(
                initialScale = 0f,
                transformOrigin = alignAnimationSpec
            ),
            exit = scaleOut(
                targetScale = 0f,
                transformOrigin = alignAnimationSpec
            )
        ) {
            SnoozeBubble(
                viewModel = notificationsViewModel
            )
        }
    }

}
