/*
 * Builds a demo where a centered button loads sample reactions and FlyingReactions animates them
 * across a full-screen black box. Reactions go from the button into a state list, and one
 * LaunchedEffect per reaction stamps its start time into a state map. FlyingReactions reads that
 * map and trims it through the expiry callback.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.valtanex.sdk.domain.model.DirectionConfig

object ComposableSingletonsReactionsFloatingBoxKt {
    @JvmField
    val addButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "ADD",
        )
    }

    /**
     * Default implementation of FloatingBox demonstrating real-time reactions.
     */
    @JvmField
    val floatingBoxDemo: @Composable () -> Unit = {
        val reactions = remember {
            // Changes to this list recompose the forEach below.
            mutableStateListOf<ReactionUiModel>()
        }
        val startTimesMap = remember {
            mutableStateMapOf<ReactionUiModel, Long>()
        }

        val context = LocalContext.current

        // Record the moment each reaction starts flying.
        reactions.forEach { reaction ->
            LaunchedEffect(reaction.id) {
                // Keyed by reaction.id, so ordinary recompositions keep the first recorded time.
                startTimesMap[reaction] = System.currentTimeMillis()
            }
        }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // These are plain dp numbers, because FlyingReactions takes maxHeightDp and maxWidthDp
            // as raw values.
            val boxHeight = maxHeight.value
            val boxWidth = maxWidth.value

            // Remembered against the map so FlyingReactions gets one stable callback; removing a
            // reaction drops it from what FlyingReactions reads.
            val onEntryFinished = remember<(ReactionUiModel) -> Unit>(startTimesMap) {
                {
                    startTimesMap.remove(it)
                }
            }

            FlyingReactions(
                reactions = startTimesMap,
                maxHeightDp = boxHeight,
                maxWidthDp = boxWidth,
                direction = DirectionConfig.HORIZONTAL,
                onEntryExpired = onEntryFinished,
            )
            // Placed after FlyingReactions so it draws on top; each click replaces the whole list
            // with a fresh sample set.
            Button(
                onClick = {
                    reactions.clear()
                    reactions.addAll(createSampleReactions(context))
                },
                modifier = Modifier.align(Alignment.Center),
                content = addButtonContent,
            )
        }
    }
}
