/*
 * Draws relative steps of hStart across, tValue vertically and h across, then goes to absolute y
 * sValue and leaves the subpath open.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHTHS {

    public static void appendSegment(PathBuilder pathBuilder, float hStart, float tValue, float h, float sValue) {
        pathBuilder.horizontalLineToRelative(hStart).verticalLineToRelative(tValue).horizontalLineToRelative(h).verticalLineTo(sValue);
    }
}
