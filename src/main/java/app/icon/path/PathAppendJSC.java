/*
 * Draws by the offset pair (jStartX, jStartY), then to absolute y s, and closes the subpath.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendJSC {

    public static void appendSegment(PathBuilder pathBuilder, float jStartX, float jStartY, float s) {
        pathBuilder.lineToRelative(jStartX, jStartY).verticalLineTo(s).close();
    }
}
