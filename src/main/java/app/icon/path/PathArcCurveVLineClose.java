package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathArcCurveVLineClose {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        // a and b pair first; a no-argument call ends the sequence.
        pb.j(a, b);
        pb.g(c);
        pb.s(d);
        pb.c();
    }
}
