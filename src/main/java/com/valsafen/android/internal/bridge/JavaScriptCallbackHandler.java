/*
 * Reports the outcome of bridged calls to a named JavaScript object. It builds handle or error
 * call strings, each starting with the callback id and followed by JSON-encoded arguments, and
 * runs them through the executor.
 */
package com.valsafen.android.internal.bridge;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valsafen.android.internal.util.JavaScriptExecutor;

public class JavaScriptCallbackHandler {

    private final JavaScriptExecutor javaScript;
    private final String callbackHandlerName;

    public JavaScriptCallbackHandler(JavaScriptExecutor javaScriptExecutor, String callbackHandlerName) {
        this.javaScript = javaScriptExecutor;
        this.callbackHandlerName = callbackHandlerName;
    }

    /**
     * Gson encodes each element, so strings become quoted JSON strings, and prefixes it with the
     * separator: the result therefore starts with a separator. For example ["a", null] with ","
     * gives ,"a",null, and an empty array gives "".
     */
    @NonNull
    public static String serialize(Object[] serializedResults, String separator) {

        String callbackParams = "";
        for (int i = 0; i < serializedResults.length; i++) {
            callbackParams += separator + new Gson().toJson(serializedResults[i]);
        }
        return callbackParams;
    }

    public void handle(int callbackId, String... serializedResults) {
        javaScript.execute(
                callbackHandlerName
                        + ".handle(" + callbackId
                        + serialize(serializedResults, ",")
                        + ")");
    }

    /**
     * With no details given, this sends two nulls after the id.
     */
    public void error(int callbackId) {
        error(callbackId, null, null);
    }

    public void error(int callbackId, BridgeErrorType type, String message) {
        javaScript.execute(
                callbackHandlerName
                        + ".error("
                        + callbackId
                        + serialize(
                        new String[]{
                                type == null ? null : type.name(),
                                message},
                        ",")
                        + ")");
    }
}
