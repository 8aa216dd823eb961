/*
 * Holds a string-to-string map in a DataHolder; the no-argument form starts with an empty HashMap.
 */
package com.valsafen.android.internal.util;

import java.util.HashMap;
import java.util.Map;

public class ReadOnlyMapString extends DataHolder<Map<String, String>> {

    public ReadOnlyMapString() {
        this(new HashMap<>());
    }

    public ReadOnlyMapString(Map<String, String> value) {
        super(value);
    }
}
