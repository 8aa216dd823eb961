/*
 * Holds the ad helper's name, a splash timeout value with its key string, and the vast type
 * string.
 */
package lu.elletec.newmedia.rtl.utils.helpers;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for the ad helper
 */
public final class AdHelperConstants {
  /**
   * 2 * 60 * 1000 = 120000 milliseconds, which is two minutes.
   */
  public static final int splashTimeoutMillis = 2 * 60 * 1000;

  @NotNull
  public static final String name = "AdHelper";

  @NotNull
  public static final String splashTimeoutKey = "key_splash_timeout";

  @NotNull
  public static final String vastType = "vast";
}
