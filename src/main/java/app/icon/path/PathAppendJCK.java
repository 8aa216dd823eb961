/*
 * Draws by the offset pair (j, c), closes the subpath, then starts the next at (kX, kY).
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendJCK {

    public static void appendSegment(PathBuilder pathBuilder, float j, float c, float kX, float kY) {
        pathBuilder.lineToRelative(j, c).close().moveTo(kX, kY);
    }
}
