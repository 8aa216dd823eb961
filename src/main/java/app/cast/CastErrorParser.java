/*
 * Turns a JSON message into a CastError from its nested "error" object. The errorCode string is
 * mapped to the ErrorCode constant of the same name, and the description is read as text.
 */
package app.cast;

import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.cast.chromecast.ErrorCode;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import org.json.JSONObject;

public class CastErrorParser {

    public static CastError parse(JSONObject json) {
        JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(json);

        JSONObject errorPayload = jsonWrapper.getJSONObject("error");
        JsonObjectWrapper objectWrapper = new JsonObjectWrapper(errorPayload);

        ErrorCode errorCode;
        try {
            String errorCodeStr = objectWrapper.getString("errorCode");
            errorCode = ErrorCode.valueOf(errorCodeStr);
        } catch (IllegalArgumentException ignored) {
            errorCode = null;
        }

        // Read from the underlying JSONObject with optString, so a missing description gives an
        // empty string.
        String errorDescription = objectWrapper.getInternalJSONObject().optString("description");
        return new CastError(errorCode, errorDescription);
    }
}
