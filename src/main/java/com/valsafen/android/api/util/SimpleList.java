/*
 * Offers a length and a lookup by index, with no iterator and no mutation.
 */
package com.valsafen.android.api.util;

/**
 * A read-only list read by index.
 */
public interface SimpleList<T> {
    int length();

    T getItem(int index);
}
