package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveHLineLineHLineClose {
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        // New builder per call; only a and b are paired.
        PathBuilder pb = new PathBuilder();
        pb.k(a, b);
        pb.h(c);
        pb.t(d);
        pb.h(e);
        // Runs last, so any later appends by the caller follow it.
        pb.c();
        return pb;
    }
}
