package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveVLineCurveClose {
    /**
     * Three single-argument steps, then a no-argument call ends the sequence.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c) {
        pb.g(a);
        pb.s(b);
        pb.g(c);
        pb.c();
    }
}
