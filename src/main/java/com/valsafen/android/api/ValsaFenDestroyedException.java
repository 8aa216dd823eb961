package com.valsafen.android.api;

/**
 * Thrown when a ValsaFenView is used after it has been destroyed.
 */
public class ValsaFenDestroyedException extends RuntimeException {
}
