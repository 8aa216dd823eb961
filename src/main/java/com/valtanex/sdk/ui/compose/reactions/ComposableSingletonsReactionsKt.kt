/*
 * Provides a preview of the reactions grid. It builds 37 Reaction items that share one image URL
 * from their index and hands them to Reactions, sized to the width the surrounding
 * BoxWithConstraints allows. emojiGridPreview places that lambda in a BoxWithConstraints pinned to
 * the bottom center of a full-size box with 16dp padding.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import emoji.Reaction

object ComposableSingletonsReactionsKt {
    @JvmField
    val emojiGridLambda: @Composable BoxWithConstraintsScope.() -> Unit = {
        val totalItems = 37

        val emojiUrl =
            "https://upload.wikimedia.org/wikipedia/commons/thumb/9/90/Twemoji_1f600.svg/440px-Twemoji_1f600.svg.png"

        val modifier = Modifier.wrapContentSize()
        val width = maxWidth.value
        val reactions = (0 until totalItems).map {
            // Each index, 0 through 36, becomes the first Reaction argument as text, so items
            // differ only by that string.
            Reaction(it.toString(), emojiUrl)
        }
        Reactions(
            modifier,
            true,
            null,
            width,
            reactions,
            true,
            {},
            {},
            {},
        )
    }

    /**
     * Sample screen showing the reactions grid anchored to the bottom with 16dp padding.
     */
    @JvmField
    val emojiGridPreview: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
        )
        {
            // Padding comes before this box in the modifier chain, so the maxWidth it passes to
            // emojiGridLambda already excludes the 16dp on each side.
            BoxWithConstraints(
                modifier = Modifier
                    .align(alignment = Alignment.Companion.BottomCenter)
                    .padding(16.dp),
                content = emojiGridLambda,
            )
        }
    }
}
