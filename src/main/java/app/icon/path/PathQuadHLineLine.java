package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathQuadHLineLine {
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        // a and b are paired; the rest feed single-argument calls.
        pb.i(a, b);
        pb.h(c);
        pb.t(d);
    }
}
