/*
 * Reads a collection by position by stepping its iterator, so the result follows the collection's
 * own iteration order and the cost grows with the index.
 */
package com.valsafen.android.api.util;

import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils {
    /**
     * @return The element at the index in the collection's iteration order.
     * @throws IndexOutOfBoundsException when the index is not in the collection.
     */
    public static <T> T getFromCollectionByIndex(Collection<T> collection, int index) {
        // Checked up front so that negative and too-large indexes fail alike, with the index and
        // size in the message.
        if (index < 0 || index >= collection.size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + collection.size());
        }
        Iterator<T> iterator = collection.iterator();
        // Discards index elements first. For index 2 it skips two, and the third next call returns
        // the element at position 2.
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }
}
