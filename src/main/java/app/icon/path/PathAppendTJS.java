/*
 * Draws vertically by offset tendX, then by the offset pair (jX, jY), then to absolute y sY.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTJS {

    public static void appendSegment(PathBuilder pathBuilder, float tendX, float jX, float jY, float sY) {
        pathBuilder.verticalLineToRelative(tendX).lineToRelative(jX, jY).verticalLineTo(sY);
    }
}
