/*
 * Base for callbacks that turn a typed result into text with a subclass-defined serialize and pass
 * it to the JavaScript handler under a fixed callback id.
 */
package com.valsafen.android.internal.bridge;

public abstract class SerializingCallback<T> implements JavaScriptCallbackInterface<T> {

    private final JavaScriptCallbackHandler handler;
    private final int callbackId;
    private final T defaultValue;

    public abstract String serialize(T object);

    public SerializingCallback(int id, JavaScriptCallbackHandler handler, T fallback) {
        this.callbackId = id;
        this.handler = handler;
        this.defaultValue = fallback;
    }

    @Override
    public void onError(BridgeErrorType type, String message) {
        handler.error(callbackId, type, message);
    }

    @Override
    public void onSucces(T t) {
        // A null result falls back to the default value; if that is also null, UNKNOWN is reported
        // instead.
        if (t == null) {
            t = defaultValue;
        }

        if (t == null) {
            onError(BridgeErrorType.UNKNOWN, "Result was null!");
            return;
        }

        // Serializing and sending share one try, so a failure in either one is reported as
        // SERIALIZE_ERROR.
        try {
            handler.handle(callbackId, serialize(t));
        } catch (Exception e) {
            onError(BridgeErrorType.SERIALIZE_ERROR, "Failure during serialization");
        }
    }
}
