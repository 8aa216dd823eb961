/*
 * Returns a new builder starting at (kStartX, kStartY), vertically by offset tEndX, then to
 * absolute x gX and absolute y sY.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKTGS {

    public static PathBuilder createPath(float kStartX, float kStartY, float tEndX, float gX, float sY) {
        return new PathBuilder().moveTo(kStartX, kStartY).verticalLineToRelative(tEndX).horizontalLineTo(gX).verticalLineTo(sY);
    }
}
