/*
 * Draws vertically by offset tx, then to absolute x gy1, absolute y sy and absolute x gy2, and
 * closes nothing.
 */
package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathAppendTGSG {

    public static void appendSegment(PathBuilder pathBuilder, float tx, float gy1, float sy, float gy2) {
        pathBuilder.verticalLineToRelative(tx).horizontalLineTo(gy1).verticalLineTo(sy).horizontalLineTo(gy2);
    }
}
