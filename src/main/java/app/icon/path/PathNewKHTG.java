/*
 * Returns a new builder starting at (kStartX, kStartY), horizontally by hX1, vertically by tX2,
 * then to absolute x gY, with the path left open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKHTG {

    public static PathBuilder createPath(float kStartX, float kStartY, float hX1, float tX2, float gY) {
        return new PathBuilder().moveTo(kStartX, kStartY).horizontalLineToRelative(hX1).verticalLineToRelative(tX2).horizontalLineTo(gY);
    }
}
