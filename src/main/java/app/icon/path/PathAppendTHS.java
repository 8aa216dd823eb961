/*
 * Draws vertically by offset tStartX, horizontally by offset tStartY, then to absolute y hendX.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTHS {

    public static void appendSegment(PathBuilder pathBuilder, float tStartX, float tStartY, float hendX) {
        pathBuilder.verticalLineToRelative(tStartX).horizontalLineToRelative(tStartY).verticalLineTo(hendX);
    }
}
