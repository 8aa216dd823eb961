/*
 * Callback for script messages, each delivered whole as one string.
 */
package com.valsafen.android.api.message;

/**
 * Receives the messages of one type that scripts in the player page send.
 */
public interface MessageListener {
    void handleMessage(String message);
}
