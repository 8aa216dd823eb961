/*
 * Returns a byte array result to JavaScript as a Base64 string, using Android's DEFAULT flags,
 * which insert line breaks.
 */
package com.valsafen.android.internal.bridge;

import android.util.Base64;

public class Base64ByteArrayCallback extends SerializingCallback<byte[]> {
    @Override
    public String serialize(byte[] object) {
        return Base64.encodeToString(object, Base64.DEFAULT);
    }

    public Base64ByteArrayCallback(int id, JavaScriptCallbackHandler handler, byte[] fallback) {
        super(id, handler, fallback);
    }
}
