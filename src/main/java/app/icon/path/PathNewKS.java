/*
 * Returns a new builder with a single vertical segment from (kInitialX, kInitialY) to absolute y
 * sFinalY.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKS {

    public static PathBuilder createPath(float kInitialX, float kInitialY, float sFinalY) {
        return new PathBuilder().moveTo(kInitialX, kInitialY).verticalLineTo(sFinalY);
    }
}
