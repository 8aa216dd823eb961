package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineCloseMove {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        // Ends with the (c, d) pair after a no-argument call.
        pb.g(a);
        pb.s(b);
        pb.c();
        pb.k(c, d);
    }
}
