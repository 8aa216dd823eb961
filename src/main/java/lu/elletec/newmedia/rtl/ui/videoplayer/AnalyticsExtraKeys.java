/*
 * Two named, non-null string constants, one for a content id and one for a TV program.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsExtraKeys {
   @NotNull
   public static final String CONTENT_ID_KEY = "rtl_content_id";
   @NotNull
   public static final String TV_PROGRAM_KEY = "tv_program";
}
