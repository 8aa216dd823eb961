/*
 * Holds one string constant naming the livestream player service tag.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import org.jetbrains.annotations.NotNull;

public final class LivestreamServiceTags {
    @NotNull
    public static final String SERVICE_TAG = "LivestreamPlayerService";
}
