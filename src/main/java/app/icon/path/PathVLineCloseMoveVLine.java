package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathVLineCloseMoveVLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        // The no-argument call sits between a and the (b, c) pair.
        pb.s(a);
        pb.c();
        pb.k(b, c);
        pb.s(d);
    }
}
