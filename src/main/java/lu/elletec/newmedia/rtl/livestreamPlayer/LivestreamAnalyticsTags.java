/*
 * Holds one string constant naming the livestream analytics audio player listener tag.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import org.jetbrains.annotations.NotNull;

public final class LivestreamAnalyticsTags {
    @NotNull
    public static final String ANALYTICS_LISTENER_TAG = "LivestreamAnalyticsAudioPlayerListener";
}
