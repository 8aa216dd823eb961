package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * Alternates h and s twice, then ends with c.
 */
public final class PathAppendHSHSC {

    public static void appendSegment(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        // Pairs are consumed in order: x1 and y1, then x2 and y2.
        pathBuilder.h(x1).s(y1).h(x2).s(y2).c();
    }
}
