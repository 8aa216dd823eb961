/*
 * Returns a new builder starting at (kStartX, kStartY), vertically by offset t, then by the offset
 * pair (j, jCtrlEndY).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKTJ {

    public static PathBuilder createPath(float kStartX, float kStartY, float t, float j, float jCtrlEndY) {
        return new PathBuilder().moveTo(kStartX, kStartY).verticalLineToRelative(t).lineToRelative(j, jCtrlEndY);
    }
}
