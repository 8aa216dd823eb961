/*
 * Reports that the player switched presentation mode, turning the mode string in the JSON payload
 * into a PresentationMode value. The factory reads presentationMode through the wrapper and parses
 * it with parseMode, which delegates to findMode, and it passes the registered type through
 * unchanged. Parsing never fails on an unknown string because it falls back to INLINE.
 */
package com.valsafen.android.internal.event.player;

import androidx.annotation.NonNull;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PresentationModeChange;
import com.valsafen.android.api.player.PresentationMode;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Date;

import org.json.JSONObject;

public class PresentationModeChangeImpl extends PlayerEventBase<PresentationModeChange>
        implements PresentationModeChange {

    public static final PlayerEventFactory<PresentationModeChange> FACTORY = new PlayerEventFactory<PresentationModeChange>() {
        @Override
        public PresentationModeChange createEvent(JavaScriptExecutor jsExecutor, SimpleEventType<PresentationModeChange, WebViewPlayer> type, JSONObject json, WebViewPlayer player) {
            JsonObjectWrapper wrapper = new JsonObjectWrapper(json);
            return new PresentationModeChangeImpl(
                    type,
                    DateUtils.extractEventDate(json),
                    parseMode(wrapper.getString("presentationMode")));
        }
    };

    private final PresentationMode presentationMode;

    public PresentationModeChangeImpl(EventType<PresentationModeChange> type,
                                      Date timeStamp,
                                      PresentationMode presentationMode) {
        super(type, timeStamp);
        this.presentationMode = presentationMode;
    }

    public static PresentationMode parseMode(String presentationMode) {
        return findMode(presentationMode);
    }

    /**
     * Scans PresentationMode.values() in declaration order and returns the first constant whose
     * getMode() equals the input ignoring case, so input that differs only in letter case still
     * matches. A null or unrecognized string matches nothing and yields INLINE, which makes an
     * unknown mode indistinguishable from a real switch to inline.
     */
    private static PresentationMode findMode(String presentationMode) {
        for (PresentationMode p : PresentationMode.values()) {
            if (p.getMode().equalsIgnoreCase(presentationMode)) {
                return p;
            }
        }
        return PresentationMode.INLINE;
    }

    @NonNull
    @Override
    public PresentationMode getPresentationMode() { return presentationMode; }
}
