/*
 * A relative diagonal (x, y), a horizontal run to absolute x0, then a close back to the subpath
 * start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeQuadRelativeClose {
    public static void path(PathBuilder builder, float x, float y, float x0) {
        builder.lineToRelative(x, y);
        builder.horizontalLineTo(x0);
        builder.close();
    }
}
