/*
 * Draws vertically by offset tx, straight to absolute (ix, ctrlX), then horizontally by offset h.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTIH {

    public static void appendSegment(PathBuilder pathBuilder, float tx, float ix, float ctrlX, float h) {
        pathBuilder.verticalLineToRelative(tx).lineTo(ix, ctrlX).horizontalLineToRelative(h);
    }
}
