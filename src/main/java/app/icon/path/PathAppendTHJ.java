/*
 * Draws every step relative to the pen: tStartX vertically, tStartY horizontally, then the pair
 * (jX, jY). Starting from (0, 0) with 1, 2, 3, 4, the pen ends at (5, 5).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTHJ {

    public static void appendSegment(PathBuilder pathBuilder, float tStartX, float tStartY, float jX, float jY) {
        pathBuilder.verticalLineToRelative(tStartX).horizontalLineToRelative(tStartY).lineToRelative(jX, jY);
    }
}
