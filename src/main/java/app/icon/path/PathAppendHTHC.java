/*
 * Draws three relative steps, hx across, tx vertically and hy across, then closes back to the
 * subpath start.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHTHC {

    public static void appendSegment(PathBuilder pathBuilder, float hx, float tx, float hy) {
        pathBuilder.horizontalLineToRelative(hx).verticalLineToRelative(tx).horizontalLineToRelative(hy).close();
    }
}
