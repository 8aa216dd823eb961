/*
 * Goes horizontally to absolute x and vertically to absolute y, reaching (x, y), then closes.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ShapeRelativeVerticalClose {
    public static void path(PathBuilder builder, float x, float y) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.close();
    }
}
