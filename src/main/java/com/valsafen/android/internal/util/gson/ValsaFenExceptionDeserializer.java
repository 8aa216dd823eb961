/*
 * Reads "code" and "message" through JsonObjectWrapper, maps the code to an ErrorCode and then to
 * an ErrorCategory, and builds the exception type for that category. The cause is rebuilt first. A
 * cause with both "code" and "category" is passed recursively through this same method. A cause
 * with only "message" becomes a plain Exception. Any other cause, or none, gives null.
 */
package com.valsafen.android.internal.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.error.ErrorCategory;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.lang.reflect.Type;

/**
 * Rebuilds a ValsaFenException, or a ContentProtectionException for the content-protection
 * category, with its cause chain.
 */
public class ValsaFenExceptionDeserializer implements JsonDeserializer<ValsaFenException> {
    @Override
    public ValsaFenException deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject jsonCause = jsonObject.getAsJsonObject("cause");

        Exception cause = null;
        if (jsonCause != null) {
            // Both keys are needed to recurse; a cause with "code" and "message" but no "category"
            // becomes a plain Exception. Recursion depth follows the nesting of "cause" objects.
            if (jsonCause.has("code") && jsonCause.has("category")) {
                cause = deserialize(jsonCause, ValsaFenException.class, context);
            } else if (jsonCause.has("message")) {
                cause = new Exception(jsonCause.get("message").getAsString());
            }
        }

        // The whole object is wrapped again from its text, so all later lookups go through
        // JsonObjectWrapper.
        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(jsonObject.toString());

        ErrorCode errorCode = ErrorCode.fromId(jsonObjectWrapper.getInt("code"));
        String message = jsonObjectWrapper.getString("message");
        ErrorCategory category = ErrorCategory.fromCode(errorCode);

        // Seven categories give a plain ValsaFenException; only CONTENT_PROTECTION gets the
        // subclass.
        switch (category) {
            case CONFIGURATION:
            case LICENSE:
            case MANIFEST:
            case SUBTITLE:
            case NETWORK:
            case MEDIA:
            case SOURCE:
                return new ValsaFenException(errorCode, message, cause);

            case CONTENT_PROTECTION:
                return buildContentProtectionException(errorCode, message, cause, jsonObjectWrapper);

        }

        // Reached when the category matches none of the cases above.
        throw new JsonParseException("Can\'t parse the error.");
    }

    private ContentProtectionException buildContentProtectionException(ErrorCode errorCode, String message, Exception cause, JsonObjectWrapper jsonObjectWrapper) {
        // url, statusText and response are optional and become null when absent; status and
        // systemCode are read without a has check.
        String url = jsonObjectWrapper.has("url") ? jsonObjectWrapper.getString("url") : null;
        int status = jsonObjectWrapper.getInt("status");
        String statusText = jsonObjectWrapper.has("statusText") ? jsonObjectWrapper.getString("statusText") : null;
        String responseBody = jsonObjectWrapper.has("response") ? jsonObjectWrapper.getString("response") : null;
        int systemCode = jsonObjectWrapper.getInt("systemCode");
        return new ContentProtectionException(errorCode, message, cause, url, status, statusText, responseBody, systemCode);
    }
}
