package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKHJ {

    /**
     * Initializes a new {@link PathBuilder} with the given parameters.
     *
     * @return a new {@link PathBuilder} object with the specified path
     */
    public static PathBuilder createPath(float x, float y, float h, float j, float k) {
        // Returns a fresh builder: k pair x, y, then h, then the j pair j, k.
        return new PathBuilder().moveTo(x, y).horizontalLineToRelative(h).lineToRelative(j, k);
    }
}
