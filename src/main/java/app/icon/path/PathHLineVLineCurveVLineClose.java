package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineVLineCurveVLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        // Four single-argument calls appended in order; a no-argument call comes last.
        pb.h(a);
        pb.s(b);
        pb.g(c);
        pb.s(d);
        pb.c();
    }
}
