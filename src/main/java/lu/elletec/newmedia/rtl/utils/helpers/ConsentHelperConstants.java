package lu.elletec.newmedia.rtl.utils.helpers;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for the consent helper
 */
public final class ConsentHelperConstants {
  /**
   * Holds the name string for the consent helper.
   */
  @NotNull
  public static final String name = "ConsentHelper";
}
