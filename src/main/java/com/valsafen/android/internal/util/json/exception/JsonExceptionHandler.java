package com.valsafen.android.internal.util.json.exception;

import org.json.JSONException;

/**
 * Exception handling shared by the JSON wrappers.
 */
class JsonExceptionHandler {

    public JsonExceptionHandler() {}

    /**
     * Handles an exception produced while parsing JSON.
     *
     * @param e exception produced while parsing JSON
     */
    public void logException(JSONException e) {
        e.getMessage();
    }
}
