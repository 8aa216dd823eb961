/*
 * Reports the end of a bridged call that returns nothing: success sends only the callback id, and
 * failure sends the error type and message.
 */
package com.valsafen.android.internal.bridge;

public class VoidCallback {

    private JavaScriptCallbackHandler handler;
    private int callbackId;

    public VoidCallback(int id, JavaScriptCallbackHandler handler) {
        this.callbackId = id;
        this.handler = handler;

    }

    public void onError(BridgeErrorType type, String message) {
        handler.error(callbackId, type, message);
    }

    public void onSucces() {
        handler.handle(callbackId);
    }
}
