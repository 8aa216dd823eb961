/*
 * Shows a sponsor's image at a fixed size, scaled to fit inside it. The image is loaded through
 * gifPainter, with crossfade turned on by SponsorComponentGifConfig. Tapping it opens the
 * sponsor's link target and records the click on the Sponsor itself.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.valtanex.sdk.common.UrlOpener
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.ui.compose.gifPainter
import androidx.compose.ui.unit.DpSize

@Composable
fun SponsorComponent(
    sponsor: Sponsor,
    size: DpSize
) {
    // The context is read during composition because CompositionLocals can't be read inside the
    // non-composable click callback.
    val context = LocalContext.current
    val contentDescription = "Sponsor image"

    Image(
        painter = gifPainter(
            sponsor.imageUrl,
            SponsorComponentGifConfig
        ),
        contentDescription = contentDescription,
        modifier = Modifier
            .clickable {
                // A tap does nothing when linkTarget is null. didClickLink is set only after
                // openUrl returns, and it is written straight onto the passed Sponsor object.
                sponsor.linkTarget?.let { target ->
                    UrlOpener.openUrl(
                        context,
                        target
                    )
                    sponsor.didClickLink = true
                }
            }
            .width(size.width)
            .height(size.height),
        contentScale = ContentScale.Fit

    )
}
