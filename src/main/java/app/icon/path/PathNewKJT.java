package app.icon.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class PathNewKJT {

    /**
     * Initializes a new {@link PathBuilder} with the given parameters.
     *
     * @return a new {@link PathBuilder} object with the specified path
     */
    public static PathBuilder createPath(float x, float y, float j, float t, float k) {
        // Here t and k are single values: t joins the j pair and k goes to t.
        return new PathBuilder().moveTo(x, y).lineToRelative(j, t).verticalLineToRelative(k);
    }
}
