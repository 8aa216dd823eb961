/*
 * Makes separate calls on one new builder rather than a chain, and their order sets the path:
 * start at (kStartX, kStartY), go to absolute y sEndX, then straight to (iEndX, iEndY).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKSI {

    public static PathBuilder createPath(float kStartX, float kStartY, float sEndX, float iEndX, float iEndY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(kStartX, kStartY);
        pathBuilder.verticalLineTo(sEndX);
        pathBuilder.lineTo(iEndX, iEndY);
        return pathBuilder;
    }
}
