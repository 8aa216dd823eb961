package lu.elletec.newmedia.rtl.ui.feedback;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Gson model holding the text read from the "string" JSON field.
 */
public final class FeedbackPayload {
    /**
     * The JSON key is literally "string"; text stays null when the key is absent.
     */
    @SerializedName("string")
    @Nullable
    private String text;

    @Nullable
    public final String getText() {
        return text;
    }
}
