/*
 * Joins a list of strings with a separator.
 */
package com.valsafen.android.internal.util;

import java.util.List;

public class StringUtils {
    /**
     * The items joined by the separator; null items are written as "null".
     */
    public static String join(List<String> items, String separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes before every item but the first, so ["a","b"] with ", " gives "a, b",
        // and an empty list gives "".
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
