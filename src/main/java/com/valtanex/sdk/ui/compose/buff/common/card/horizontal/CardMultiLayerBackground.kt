/*
 * Fills a triangle in the top-left of the draw area with a white gradient. Its alpha falls from
 * 0x2B at the lower-left vertex to 0x08 at the top-right corner, running along the triangle's long
 * edge.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Offset

internal object CardMultiLayerBackground : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val clipPath = Path().apply {
            moveTo(drawScope.size.width, 0f)
            // On a 200×100 area the vertices are (200,0), (0,80) and (0,0).
            lineTo(0f, drawScope.size.height * 0.8f)
            lineTo(0f, 0f)
            close()
        }

        drawScope.drawPath(
            path = clipPath,
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0x2BFFFFFF),
                    Color(0x08FFFFFF),
                ),
                start = Offset(0f, drawScope.size.height * 0.8f),
                end = Offset(drawScope.size.width, 0f),
            ),
        )
    }
}
