package app.icon.path;

import androidx.compose.ui.graphics.y3_2;
import androidx.compose.ui.graphics.z3_2;

public final class FlagQuery {
    /**
     * Returns y3_2.a() unchanged. The getClass() calls throw NullPointerException for a null
     * argument, and the second check runs after y3_2.a().
     */
    public static int queryFlags(y3_2.a_2 first, z3_2.a_2 second) {
        // getClass() serves as a null check on both arguments
        first.getClass();
        int flags = y3_2.a();
        second.getClass();
        return flags;
    }
}
