/*
 * Throws AssertionError, optionally with a message, when a condition is false; unlike the assert
 * keyword, the check always runs.
 */
package com.valsafen.android.internal.exoplayer.util;

public class Assertions2 {

    public static void expression(boolean expression) {
        if (!expression) {
            throw new AssertionError();
        }
    }

    public static void expression(boolean expression, String errorMessage) {
        if (!expression) {
            throw new AssertionError(errorMessage);
        }
    }
}
