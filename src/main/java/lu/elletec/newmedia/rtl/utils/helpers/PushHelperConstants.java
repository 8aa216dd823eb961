package lu.elletec.newmedia.rtl.utils.helpers;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for the push notification helper
 */
public final class PushHelperConstants {
  /**
   * Holds the name string for the push helper.
   */
  @NotNull
  public static final String name = "PushHelper";
}
