/*
 * Holds the content helper's name and a domain host string as constants.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import org.jetbrains.annotations.NotNull;

public final class ContentHelperConstants {
  @NotNull
  public static final String name = "ContentHelper";

  @NotNull
  public static final String domain = "portal.example";
}
