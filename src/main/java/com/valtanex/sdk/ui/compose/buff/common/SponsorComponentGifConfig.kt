/*
 * Image-request setup passed to gifPainter that turns on crossfade for the sponsor image.
 */
package com.valtanex.sdk.ui.compose.buff.common

import coil.request.ImageRequest

internal object SponsorComponentGifConfig : Function1<ImageRequest.Builder, Unit> {

    override fun invoke(gifPainter: ImageRequest.Builder) {
        gifPainter.crossfade(true)
    }
}
