package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathCurveMoveCurve {
    /**
     * b and c feed one call between two single-argument calls.
     */
    public static void appendPath(PathBuilder pb, float a, float b, float c, float d) {
        pb.g(a);
        pb.k(b, c);
        pb.g(d);
    }
}
