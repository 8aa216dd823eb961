/*
 * Returns a new builder holding one segment from (kCtrlX1, kCtrlY1) straight to absolute (iCtrlX2,
 * iCtrlY2).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKI {

    public static PathBuilder createPath(float kCtrlX1, float kCtrlY1, float iCtrlX2, float iCtrlY2) {
        return new PathBuilder().moveTo(kCtrlX1, kCtrlY1).lineTo(iCtrlX2, iCtrlY2);
    }
}
