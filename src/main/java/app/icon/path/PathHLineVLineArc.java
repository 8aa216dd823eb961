package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineVLineArc {
    /**
     * c and d are paired in the last call; a and b single.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.h(a);
        pb.s(b);
        pb.j(c, d);
    }
}
