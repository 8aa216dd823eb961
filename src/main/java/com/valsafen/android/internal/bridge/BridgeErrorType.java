/*
 * Error categories that are sent by name in the JavaScript handler's error call.
 */
package com.valsafen.android.internal.bridge;

public enum BridgeErrorType {
    SESSION_ERROR, SERIALIZE_ERROR, UNKNOWN
}
