/*
 * Routes string messages sent from script code to listeners registered by message type. Listeners
 * are held in a map of per-type lists. A type's list is created on its first add and removed once
 * its last listener is gone. sendMessage posts delivery to the main thread, where it walks a copy
 * of the current listeners.
 */
package com.valsafen.android.internal.message;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.internal.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDispatcher {
    /**
     * A type's entry is removed when its list becomes empty, so no stored list is empty.
     */
    private Map<String, List<MessageListener>> messageListenersPerType = new HashMap<>();

    @NonNull
    private List<MessageListener> getListeners(String type) {
        // Unknown types get an immutable empty list, so callers can iterate without a null check.
        List<MessageListener> listeners = messageListenersPerType.get(type);
        return listeners != null
                ? listeners
                : Collections.<MessageListener>emptyList();
    }

    public void addMessageListener(String type, MessageListener messageListener) {
        if (messageListenersPerType.get(type) == null) {
            // create a new list for this type
            messageListenersPerType.put(type, new ArrayList<MessageListener>());
        }
        // Duplicates are allowed: a listener added twice to one type receives each message twice.
        messageListenersPerType.get(type).add(messageListener);
    }

    public void removeMessageListener(String type, MessageListener messageListener) {
        List<MessageListener> messageListeners = messageListenersPerType.get(type);
        if (messageListeners != null) {
            // List.remove drops only the first occurrence, so a listener added twice must be
            // removed twice.
            messageListeners.remove(messageListener);
            if (messageListeners.isEmpty()) {
                messageListenersPerType.remove(type);
            }
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void sendMessage(final String type, final String message) {
        // Listeners are looked up when the posted task runs, so a listener removed after posting
        // but before running is not called.
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Iterating over a copy lets a listener add or remove listeners during delivery
                // without a ConcurrentModificationException.
                for (MessageListener listener : new ArrayList<>(getListeners(type))) {
                    listener.handleMessage(message);
                }
            }
        });
    }


}
