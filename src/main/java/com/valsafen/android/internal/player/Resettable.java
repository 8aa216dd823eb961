/*
 * Implemented by web-mirrored objects that drop their listeners when reset.
 */
package com.valsafen.android.internal.player;

/**
 * An object mirrored from the web player whose listeners are dropped when it goes away there.
 */
public interface Resettable {
    void reset();
}
