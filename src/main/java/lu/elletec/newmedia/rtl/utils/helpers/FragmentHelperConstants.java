package lu.elletec.newmedia.rtl.utils.helpers;

import org.jetbrains.annotations.NotNull;

/**
 * Constants for the fragment helper
 */
public final class FragmentHelperConstants {
  /**
   * Holds the name string for the fragment helper.
   */
  @NotNull
  public static final String name = "FragmentHelper";
}
