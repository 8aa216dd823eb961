package com.valsafen.android.api.pip;

/**
 * Enables picture-in-picture for a ValsaFenView.
 */
public class PipConfiguration {
}
