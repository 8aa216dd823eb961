/*
 * Wraps a string-keyed map, and every call reads or writes that same map, so changes made here
 * show in any map passed in.
 */
package com.valsafen.android.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A holder of named values.
 */
public class MapDataHolder extends DataHolder<Map<String, Object>> {

    public MapDataHolder() {
        // A HashMap keeps no order and accepts null keys and values.
        this(new HashMap<>());
    }

    public MapDataHolder(Map<String, Object> data) {
        super(data);
    }

    public void put(String key, Object value) {
        getData().put(key, value);
    }

    public Object get(String key) {
        return getData().get(key);
    }

    public boolean containsKey(String key) {
        return getData().containsKey(key);
    }
}
