/*
 * Holds three string constants for the livestream player: a log tag, a display title and an
 * analytics event name.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import org.jetbrains.annotations.NotNull;

public final class LivestreamConstants {
    @NotNull
    public static final String PLAYER_TAG = "LivestreamPlayer";

    @NotNull
    public static final String PLAYER_TITLE = "Radio Livestream";

    @NotNull
    public static final String METADATA_ANALYTICS_EVENT = "player_metadata_analytics_livestream";
}
