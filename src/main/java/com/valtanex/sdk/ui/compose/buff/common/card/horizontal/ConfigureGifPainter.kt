/*
 * Sets up a Coil image request builder so that the loaded image crossfades in rather than
 * appearing at once.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

import coil.request.ImageRequest

internal object ConfigureGifPainter : Function1<ImageRequest.Builder, Unit> {
    override fun invoke(gifPainter: ImageRequest.Builder) {
        gifPainter.crossfade(true)
    }
}
