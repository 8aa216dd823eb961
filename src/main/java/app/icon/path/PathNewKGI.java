/*
 * Returns a new builder whose path starts at (kStartX, kStartY), runs to absolute x g, then goes
 * straight to (i, iCtrlEndY).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKGI {

    public static PathBuilder createPath(float kStartX, float kStartY, float g, float i, float iCtrlEndY) {
        return new PathBuilder().moveTo(kStartX, kStartY).horizontalLineTo(g).lineTo(i, iCtrlEndY);
    }
}
