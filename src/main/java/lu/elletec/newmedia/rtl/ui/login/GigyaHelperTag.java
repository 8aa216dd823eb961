/*
 * Holds one public string constant, TAG, with a fixed value.
 */
package lu.elletec.newmedia.rtl.ui.login;

import org.jetbrains.annotations.NotNull;

public final class GigyaHelperTag {
    @NotNull
    public static final String TAG = "GigyaHelper";
}
