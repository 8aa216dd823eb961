package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineLineCurveVLine {
    /**
     * Four single-argument calls appended in fixed order to the given builder.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.h(a);
        pb.t(b);
        pb.g(c);
        pb.s(d);
    }
}
