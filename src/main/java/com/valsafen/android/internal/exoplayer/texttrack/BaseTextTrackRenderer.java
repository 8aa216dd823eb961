/*
 * Abstract base holding the text track a renderer draws for; subclasses supply teardown and
 * mode-change handling.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;

public abstract class BaseTextTrackRenderer implements TextTrackRenderer2 {

    protected final TextTrackImpl track;

    public BaseTextTrackRenderer(TextTrackImpl track) {
        this.track = track;
    }
}
