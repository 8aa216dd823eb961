/*
 * Ends the current subpath, starts another at (x, y), draws vertically by offset tx, then
 * horizontally to absolute x ty.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendCKTG {

    public static void appendSegment(PathBuilder pathBuilder, float x, float y, float tx, float ty) {
        pathBuilder.close().moveTo(x, y).verticalLineToRelative(tx).horizontalLineTo(ty);
    }
}
