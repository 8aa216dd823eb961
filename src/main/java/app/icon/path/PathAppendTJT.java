/*
 * Draws vertically by offset tStart, then by the offset pair (jStartX, jStartY), then vertically
 * by offset tEndX.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTJT {

    public static void appendSegment(PathBuilder pathBuilder, float tStart, float jStartX, float jStartY, float tEndX) {
        pathBuilder.verticalLineToRelative(tStart).lineToRelative(jStartX, jStartY).verticalLineToRelative(tEndX);
    }
}
