package com.valsafen.android.internal.cache;

public final class StringBuilderUtil {
    /**
     * Appends the title and then the value to the builder and returns the builder's text.
     */
    public static String append(StringBuilder builder, String title, String value) {
        builder.append(title);
        builder.append(value);
        return builder.toString();
    }
}
