/*
 * Wraps one value, possibly null, and compares holders by that value.
 */
package com.valsafen.android.internal.util;

import java.util.Objects;

/**
 * Holds one value, which Gson writes and reads in place of the holder (see
 * DataContainerTypeAdapter); subclasses need a constructor taking a Map.
 */
public class DataHolder<T> {

    private final T data;

    public DataHolder(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass must match exactly, holders of different classes are never equal: a
        // subclass holding x does not equal a plain DataHolder holding x.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(data, ((DataHolder<?>) o).data);
    }

    @Override
    public int hashCode() {
        // Null data hashes to 0, consistent with equals.
        return Objects.hashCode(data);
    }
}
