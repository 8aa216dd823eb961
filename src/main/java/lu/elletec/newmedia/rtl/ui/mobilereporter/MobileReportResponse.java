/*
 * Holds one text value that Gson reads from the JSON key "string"; getText gives null when that
 * key is missing.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Response holding a single text.
 */
public final class MobileReportResponse {
    @SerializedName("string")
    @Nullable
    private String text;

    @Nullable
    public final String getText() {
        return this.text;
    }
}
