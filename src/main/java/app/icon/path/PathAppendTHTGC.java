/*
 * Draws by offsets t1 vertically, h across and t2 vertically, then goes to absolute x g and closes
 * the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTHTGC {

    public static void appendSegment(PathBuilder pathBuilder, float t1, float h, float t2, float g) {
        pathBuilder.verticalLineToRelative(t1).horizontalLineToRelative(h).verticalLineToRelative(t2).horizontalLineTo(g).close();
    }
}
