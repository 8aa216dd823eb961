/*
 * Draws vertically by offset tx, then to absolute x gy, then vertically by offset ty.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTGT {

    public static void appendSegment(PathBuilder pathBuilder, float tx, float gy, float ty) {
        pathBuilder.verticalLineToRelative(tx).horizontalLineTo(gy).verticalLineToRelative(ty);
    }
}
