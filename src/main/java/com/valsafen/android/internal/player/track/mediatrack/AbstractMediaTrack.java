/*
 * Adds enabled state and quality handling to a mirrored audio or video track. Reads come from
 * local fields: active-quality events replace activeQuality, target-quality events replace
 * targetQualities, and setEnabledInternal sets enabled. setEnabled and the target-quality setters
 * do not write those fields; they only send a script to the JS track. Target qualities are checked
 * against the track's available qualities before any script is sent.
 */
package com.valsafen.android.internal.player.track.mediatrack;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.audio.QualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.track.AbstractTrack;
import com.valsafen.android.internal.player.track.mediatrack.quality.QualityImpl;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qualitylist.QualityListHolder;

public abstract class AbstractMediaTrack<Q extends Quality> extends AbstractTrack<AbstractMediaTrack<Q>>
        implements MediaTrack<Q> {

    private boolean enabled;
    private Q activeQuality;
    /**
     * All qualities the track offers; setTargetQualities accepts only entries that
     * findInternalQuality can locate here.
     */
    private QualityListHolder<Q> qualities;
    /**
     * Current target selection, which may be empty; a target-quality event replaces it as a whole.
     */
    private QualityList<Q> targetQualities;

    public AbstractMediaTrack(JavaScriptExecutor javaScript, String jsTrackObjectRef,
                              AbstractJavaScriptEventDispatcher playerEventDispatcher,
                              boolean enabled, String kind, String id, int uid, String label, String language,
                              Q activeQuality, QualityListHolder<Q> qualities, QualityListHolder<Q> targetQualities) {
        super(javaScript, jsTrackObjectRef, playerEventDispatcher, kind, id, uid, label, language);
        this.activeQuality = activeQuality;
        this.qualities = qualities;
        this.targetQualities = targetQualities;
        this.enabled = enabled;
    }

    public abstract EventType<? extends QualityChangedEvent<Q, ?>> getTrackEventRegistry();

    public abstract EventType<AbstractTargetQualityChangedEvent<Q>> getTrackListEventRegistry();

    @Override
    public Q getActiveQuality() {
        return activeQuality;
    }

    public Q getMatchingQuality(int uniqueId) {
        // Linear scan by uid that returns null when no available quality has that uid.
        for (Q q : qualities) {
            if (q.getUid() == uniqueId) {
                return q;
            }
        }
        return null;
    }

    @Override
    public QualityList<Q> getQualities() {
        return qualities;
    }

    @Override
    public QualityList<Q> getTargetQualities() {
        return targetQualities;
    }

    @Override
    public Q getTargetQuality() {
        // An empty target list means there is no target, so null is returned; when there are
        // several targets, only the first is reported.
        return targetQualities.length() == 0 ? null : targetQualities.getItem(0);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void processActiveQualityChange(Q q) {
        activeQuality = q;
    }

    @Override
    public void registerEventProcessors() {
        // Active-quality events overwrite activeQuality with the event's quality exactly as given.
        playerEventDispatcher.addEventProcessor(this, getTrackEventRegistry(), new EventProcessor<QualityChangedEvent<Q, ?>>() {
            @Override
            public void handle(QualityChangedEvent<Q, ?> event, JsonObjectWrapper json) {
                AbstractMediaTrack.this.processActiveQualityChange(event.getQuality());
            }
        });

        playerEventDispatcher.addEventProcessor(this, getTrackListEventRegistry(), new EventProcessor<AbstractTargetQualityChangedEvent<Q>>() {
            @Override
            public void handle(AbstractTargetQualityChangedEvent<Q> event, JsonObjectWrapper json) {
                // Target-quality events replace the whole target list with the event's list.
                assignTargetQualities(AbstractMediaTrack.this, event.getQualities());
            }
        });
    }

    @Override
    public void reset() {
        // The track list calls this on removal; it drops every listener the dispatcher holds under
        // this track.
        playerEventDispatcher.removeAllEventListeners(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the JS track changes here; isEnabled keeps returning the old value until
        // setEnabledInternal is called.
        executeScript(
                TRACK_REPLACE_STR + ".enabled = " + enabled
        );
    }

    public void setEnabledInternal(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setTargetQualities(QualityList<Q> targetQualities) throws IllegalArgumentException {
        if (targetQualities == null) {
            // A null argument clears the target in JS by setting it to undefined.
            executeScript(TRACK_REPLACE_STR + ".targetQuality = undefined");
        } else {
            List<Integer> uidList = new ArrayList<>();
            // Every entry is resolved before any script runs, so a single unknown quality throws
            // IllegalArgumentException and nothing is sent.
            for (final Q q : targetQualities) {
                final QualityImpl internalQuality = qualities.findInternalQuality(q);
                if (internalQuality == null) {
                    throw new IllegalArgumentException("Given quality object is not in the list of available qualities");
                } else {
                    uidList.add(internalQuality.getUid());
                }
            }

            // For targets with uids 3 and 7 this builds "[3,7]"; an empty list gives "[]".
            String quality = "[" + TextUtils.join(",", uidList) + "]";
            executeScript("valsafenSdkUtils.setTargetQuality(" + TRACK_REPLACE_STR + "," + quality + ")");
        }
    }

    @Override
    public void setTargetQuality(Q targetQuality) throws IllegalArgumentException {
        if (targetQuality == null) {
            setTargetQualities(null);
        } else {
            // A single target is wrapped in a one-element list, so both setters share the same
            // validation and script path.
            setTargetQualities(new QualityListHolder<>(Collections.singletonList(targetQuality)));
        }
    }

    @Override
    public String toString() {
        // AudioTrack and VideoTrack return themselves from getAddTrackEventType, so this line
        // prints AudioTrack or VideoTrack.
        return getAddTrackEventType().getClass().getSimpleName() +
                "{" +
                "enabled=" + enabled +
                ", activeQuality=" + activeQuality +
                ", qualities=" + qualities +
                ", targetQuality=" + targetQualities +
                "}" + super.toString();
    }

    /**
     * Static, raw-typed entry used by the target-quality processor; it stores the new list as
     * given, without checking it against the available qualities.
     */
    public static void assignTargetQualities(AbstractMediaTrack track, QualityList newTargetQualities) {
        track.updateTargetQualities(newTargetQualities);
    }

    private void updateTargetQualities(final QualityList<Q> qualities) {
        this.targetQualities = qualities;
    }
}
