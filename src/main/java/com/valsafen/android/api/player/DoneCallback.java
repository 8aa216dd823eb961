/*
 * Completion callback without a result, passed to the player's asynchronous methods.
 */
package com.valsafen.android.api.player;

/**
 * Called once an asynchronous call without a result has been carried out.
 */
public interface DoneCallback {
    void handleResult();
}
