/*
 * Returns a new builder whose open path starts at (kStartX, kStartY), then goes to absolute x g1,
 * absolute y s and absolute x g2.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKGSG {

    public static PathBuilder createPath(float kStartX, float kStartY, float g1, float s, float g2) {
        return new PathBuilder().moveTo(kStartX, kStartY).horizontalLineTo(g1).verticalLineTo(s).horizontalLineTo(g2);
    }
}
