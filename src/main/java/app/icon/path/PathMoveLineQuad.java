package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathMoveLineQuad {
    /**
     * Fresh builder per call; pairs are (a, b) and (d, e), c alone.
     */
    public static PathBuilder buildPath(float a, float b, float c, float d, float e) {
        PathBuilder pb = new PathBuilder();
        pb.k(a, b);
        pb.t(c);
        pb.i(d, e);
        return pb;
    }
}
