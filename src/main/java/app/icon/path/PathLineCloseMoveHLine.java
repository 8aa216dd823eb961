package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathLineCloseMoveHLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        // The no-argument call separates a from the (b, c) pair.
        pb.t(a);
        pb.c();
        pb.k(b, c);
        pb.h(d);
    }
}
