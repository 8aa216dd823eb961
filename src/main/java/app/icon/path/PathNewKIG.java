/*
 * Returns a new builder starting at (x, k), straight to (y, i), then to absolute x g.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKIG {

    public static PathBuilder createPath(float x, float k, float y, float i, float g) {
        return new PathBuilder().moveTo(x, k).lineTo(y, i).horizontalLineTo(g);
    }
}
