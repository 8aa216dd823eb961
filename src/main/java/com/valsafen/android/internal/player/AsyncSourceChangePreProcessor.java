/*
 * Lets a step inspect or swap each source description before it reaches the web player. It answers
 * with the source to use through the callback, either at once or later.
 */
package com.valsafen.android.internal.player;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;

/**
 * Looks at, and may replace, each source description before it is sent to the web player; it
 * answers through the callback, possibly later.
 */
public interface AsyncSourceChangePreProcessor {
    void handleNewSource(SourceDescription source, RequestCallback<SourceDescription> callback);
}
