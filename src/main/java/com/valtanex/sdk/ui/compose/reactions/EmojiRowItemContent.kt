/*
 * Renders one lazy-list row of reaction images and turns each image click into a
 * ReactionClickHandler call. The row and every image write their window position into remembered
 * state on each layout pass. Those state holders, along with the item, onClick and the shared
 * selected flag, are handed to the handler. groups supplies each row's images by index, while rows
 * is consulted only to decide whether a trailing vertical spacer is drawn.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import image.ReactionImageOption
import emoji.Reaction

// One row of the emoji grid: the row's reaction images with horizontal spacers
// between them, followed by a vertical spacer unless it is the last row.
class EmojiRowItemContent(
    private val groups: List<List<Reaction>>,
    private val rows: List<*>,
    private val spacing: Float,
    private val itemWidth: Float,
    private val clickable: Boolean,
    private val onClick: (Float, Float) -> Unit,
    private val selected: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be a valid position in groups, otherwise the lookup throws.
        val group = groups[index]
        // Holds the row's top-left in window coordinates; it stays Offset.Zero until the first
        // layout pass reports a position.
        val rowPosition = remember { mutableStateOf(Offset.Zero) }
        Row(
            modifier =
                Modifier
                    .wrapContentSize()
                    .onGloballyPositioned { coordinates ->
                        rowPosition.value = coordinates.localToWindow(Offset.Zero)
                    },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The remember calls in this loop are tracked by call order, so each image keeps its
            // own state only while the group's length and order stay the same.
            group.forEachIndexed { i, item ->
                val itemPosition = remember { mutableStateOf(Offset.Zero) }
                var modifier =
                    Modifier
                        .size(itemWidth.dp)
                        .onGloballyPositioned { coordinates ->
                            itemPosition.value = coordinates.localToWindow(Offset.Zero)
                        }
                // Without clickable, the image keeps only its size and position-tracking modifiers
                // and reacts to no taps.
                if (clickable) {
                    // The ripple radius is half of itemWidth plus 10, e.g. itemWidth 40 gives
                    // 25.dp; because it is unbounded, it can spread past the image.
                    val offset = (itemWidth + 10).dp / 2
                    modifier =
                        modifier.then(
                            Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication =
                                    rememberRipple(
                                        bounded = false,
                                        radius = offset,
                                    ),
                                onClick =
                                    remember(onClick, item, itemPosition, rowPosition, selected) {
                                        // Rebuilt only when one of the remember keys changes; the
                                        // position state holders are passed, not snapshots of
                                        // their values.
                                        ReactionClickHandler(
                                            onClick,
                                            item,
                                            itemPosition,
                                            rowPosition,
                                            selected,
                                        )
                                    },
                            ),
                        )
                }
                Image(
                    painter =
                        rememberAsyncImagePainter(
                            model =
                                ImageRequest
                                    .Builder(LocalContext.current)
                                    .data(item.imageUrl)
                                    .apply {
                                        r0(ReactionImageOption())
                                    }
                                    .build(),
                        ),
                    contentDescription = null,
                    modifier = modifier,
                )
                // No spacer follows the last image, so a group of n images gets n - 1 gaps of
                // spacing dp.
                if (i != group.size - 1) {
                    Spacer(
                        modifier = Modifier.width(spacing.dp),
                    )
                }
            }
        }
        // Checked against rows rather than groups, so the vertical gap is skipped only for index
        // rows.size - 1.
        if (index != rows.size - 1) {
            Spacer(
                modifier = Modifier.height(spacing.dp),
            )
        }
    }
}
