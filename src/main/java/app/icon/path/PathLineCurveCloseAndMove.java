package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineCurveCloseAndMove {
    /**
     * The no-argument call precedes the final (c, d) pair.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.t(a);
        pb.g(b);
        pb.c();
        pb.k(c, d);
    }
}
