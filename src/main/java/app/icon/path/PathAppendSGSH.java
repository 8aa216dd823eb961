package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

/**
 * The y2 value goes to h here, not to s or g.
 */
public final class PathAppendSGSH {

    public static void appendSegment(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        // Four calls in sequence; each argument is used exactly once.
        pathBuilder.s(x1).g(y1).s(x2).h(y2);
    }
}
