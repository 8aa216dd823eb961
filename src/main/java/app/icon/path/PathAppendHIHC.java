/*
 * Draws horizontally by offset start, straight to absolute (controlPointX, controlPointY),
 * horizontally by offset endPointY, then closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendHIHC {

    public static void appendSegment(PathBuilder pathBuilder, float start, float controlPointX, float controlPointY, float endPointY) {
        pathBuilder.horizontalLineToRelative(start).lineTo(controlPointX, controlPointY).horizontalLineToRelative(endPointY).close();
    }
}
