/*
 * Draws a clickable image centred on a shaped, coloured background. By default the image is tinted
 * with the theme's floating-panel icon colour. When showIndicator is true, an 8dp red dot is
 * overlaid near the top-right corner. The outer Box's modifier chain sets the spacing, background
 * and click area, and the image and dot are placed inside it by alignment.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Modifier order matters here: padding(4.dp) comes first, so the shaped background and the
 * clickable area both begin 4dp inside the bounds the caller's modifier gives. Passing null for
 * colorFilter shows the painter in its own colours instead of the default tint.
 */
@Composable
internal fun ImageWithBackground(
    modifier: Modifier = Modifier,
    backgroundColor: Color = BuffTheme.colors.floatingPanel.profile,
    shape: Shape = RoundedCornerShape(4.dp),
    image: Painter,
    contentDescription: String,
    colorFilter: ColorFilter? = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon),
    showIndicator: Boolean = false,
    onClick: () -> Unit
) = Box(
    modifier = modifier
        .padding(4.dp)
        .background(backgroundColor, shape)
        .clickable {
            onClick.invoke()
        },
    contentAlignment = Alignment.Center
) {
    // Adds another 4dp of padding inside the background, so the image sits 8dp in from the outer
    // bounds.
    Image(
        painter = image,
        contentDescription = contentDescription,
        modifier = Modifier.padding(4.dp).align(Alignment.Center),
        colorFilter = colorFilter
    )

    // Small red dot drawn over the image
    if (showIndicator) {
        // Aligned to TopEnd of the padded area and inset a further 2.5dp, so the dot stays over
        // the background's corner.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopEnd)
                .padding(2.5.dp),
            contentAlignment = Alignment.Center

        ) {
            // A fixed 8dp circle filled with Color.Red, independent of the theme colours.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(Color.Red, CircleShape)
            )
        }
    }
}
