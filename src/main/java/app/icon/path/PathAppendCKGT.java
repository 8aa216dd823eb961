/*
 * Ends the current subpath, starts another at (ckStartX, ckStartY), draws to absolute x g, then
 * moves vertically by offset t.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendCKGT {

    public static void appendSegment(PathBuilder pathBuilder, float ckStartX, float ckStartY, float g, float t) {
        pathBuilder.close().moveTo(ckStartX, ckStartY).horizontalLineTo(g).verticalLineToRelative(t);
    }
}
