package com.valsafen.android.internal.cache;

public final class StringBuilderUtil {
    /**
     * Delegates to the shown helper and returns its string result.
     */
    public static String append(StringBuilder builder, String title, String value) {
        return androidx.camera.camera2.internal.e_2.a(builder, title, value);
    }
}
