/*
 * Two fixed strings for content protection: the HTTP Authorization header name and the name of a
 * content-protection integration.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer;

import org.jetbrains.annotations.NotNull;

public final class ContentProtectionConstants {
   @NotNull
   public static final String AUTHORIZATION_HEADER = "Authorization";
   @NotNull
   public static final String CONTENT_PROTECTION_INTEGRATION = "VerimatrixCoreWidevineContentProtectionIntegration";
}
