/*
 * Checked exception signalling that a held view was already destroyed.
 */
package com.valsafen.android.internal;

public class ViewDestroyedException extends Exception {
}
