/*
 * Draws vertically by offset tx, then by the offset pair (jY, jX), then to absolute y sy, and
 * closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTJSC {

    public static void appendSegment(PathBuilder pathBuilder, float tx, float jY, float jX, float sy) {
        pathBuilder.verticalLineToRelative(tx).lineToRelative(jY, jX).verticalLineTo(sy).close();
    }
}
