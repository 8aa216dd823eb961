package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathHLineArcVLine {
    /**
     * b and c pair between two single-argument calls.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.h(a);
        pb.j(b, c);
        pb.s(d);
    }
}
