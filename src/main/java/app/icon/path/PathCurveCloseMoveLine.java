package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveCloseMoveLine {
    /**
     * The no-argument call comes before the b, c pair, not after.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.g(a);
        pb.c();
        pb.k(b, c);
        pb.t(d);
    }
}
