// Stand-in for the Gemius audience SDK (not on Maven Central): SDK set-up entry point.
package com.gemius.sdk.internal;

import android.content.Context;

public final class Dependencies {
    private Dependencies() {
    }

    /** The stand-in keeps no services of its own, so there is nothing to set up. */
    public static void init(Context context) {
    }
}
