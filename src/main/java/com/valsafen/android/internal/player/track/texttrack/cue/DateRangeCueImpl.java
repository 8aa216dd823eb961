/*
 * Holds a date-range cue. Its start date is fixed at construction; the other attributes are set
 * through setters that DateRangeCueFactory calls at creation and on each UPDATE event. Equality
 * and hash code cover the base cue plus every date-range field, with byte arrays compared by
 * content. Custom attributes are wrapped in an inner class that offers typed getters over a map.
 */
package com.valsafen.android.internal.player.track.texttrack.cue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.UpdateEvent;
import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.util.LiteEventUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

class DateRangeCueImpl extends TextTrackCueImpl implements DateRangeCue {

    private static final String TAG = "b";

    private String attributeClass;
    private final Date startDate;
    private Date endDate;
    private Double duration;
    private Double plannedDuration;
    private boolean endOnNext;
    private byte[] scte35Cmd;
    private byte[] scte35In;
    private byte[] scte35Out;
    private CustomAttributesImpl customAttributes;

    /**
     * Only the start date is set here. The other fields stay null or false until
     * updateDateRangeCue runs, which the factory does straight after construction.
     */
    public DateRangeCueImpl(AbstractJavaScriptEventDispatcher playerEventDispatcher,
                             String jsObjectRef,
                             String id,
                             long uid,
                             double startTime,
                             double endTime,
                             JSONObject content,
                             Date startDate) {

        super(playerEventDispatcher, jsObjectRef, id, uid, startTime, endTime, content);

        this.startDate = startDate;
    }

    /**
     * On UPDATE, the "cue" object of the event data goes back through the factory, so the same
     * present-or-absent rules apply as at creation. When a date fails to parse, fields set before
     * it, such as the class, keep their new values.
     */
    @Override
    public void attachEventProcessors() {
        getPlayerEventDispatcher().addEventProcessor(this, TextTrackCueEventTypes.UPDATE, new EventProcessor<UpdateEvent>() {
            @Override
            public void handle(UpdateEvent event, JsonObjectWrapper internalEventDataRepresentation) {
                try {
                    DateRangeCueFactory.updateDateRangeCue(LiteEventUtils.extractJSONObjectFromLiteData(internalEventDataRepresentation.getInternalJSONObject(), "cue"), DateRangeCueImpl.this);
                } catch (ParseException e) {
                    // Unparsable date: the rest of the update is skipped.
                }
            }
        });
    }

    @Nullable
    @Override
    public String getAttributeClass() {
        return this.attributeClass;
    }

    public void setAttributeClass(String attributeClass) {
        this.attributeClass = attributeClass;
    }

    @NonNull
    @Override
    public Date getStartDate() {
        return this.startDate;
    }

    @Nullable
    @Override
    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Null until an update carries a numeric duration; later updates without one leave it
     * unchanged.
     */
    @Nullable
    @Override
    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    @Nullable
    @Override
    public Double getPlannedDuration() {
        return plannedDuration;
    }

    public void setPlannedDuration(Double plannedDuration) {
        this.plannedDuration = plannedDuration;
    }

    @Override
    public boolean isEndOnNext() {
        return endOnNext;
    }

    public void setEndOnNext(boolean endOnNext) {
        this.endOnNext = endOnNext;
    }

    /**
     * Null when the JSON had no value or the value was not valid base64.
     */
    @Nullable
    @Override
    public byte[] getScte35Cmd() {
        return scte35Cmd;
    }

    public void setScte35Cmd(byte[] scte35Cmd) {
        this.scte35Cmd = scte35Cmd;
    }

    @Nullable
    @Override
    public byte[] getScte35In() {
        return scte35In;
    }

    public void setScte35In(byte[] scte35In) {
        this.scte35In = scte35In;
    }

    @Nullable
    @Override
    public byte[] getScte35Out() {
        return scte35Out;
    }

    public void setScte35Out(byte[] scte35Out) {
        this.scte35Out = scte35Out;
    }

    /**
     * Null only if setCustomAttributes was never called; the factory calls it on every creation
     * and update.
     */
    @Override
    public CustomAttributes getCustomAttributes() {
        return customAttributes;
    }

    /**
     * The map is stored as given, not copied, so later changes to it show through the wrapper.
     */
    public void setCustomAttributes(Map<String, Object> customAttributes) {
        // The factory passes null when the JSON has no attributes object; that cue has none.
        this.customAttributes = new CustomAttributesImpl(customAttributes == null ? Collections.<String, Object>emptyMap() : customAttributes);
    }

    /**
     * Equal only for the same class, matching base fields per super.equals, and matching
     * date-range fields, with SCTE-35 arrays compared element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        DateRangeCueImpl dateRangeCue = (DateRangeCueImpl) o;
        return endOnNext == dateRangeCue.endOnNext &&
                Objects.equals(attributeClass, dateRangeCue.attributeClass) &&
                Objects.equals(startDate, dateRangeCue.startDate) &&
                Objects.equals(endDate, dateRangeCue.endDate) &&
                Objects.equals(duration, dateRangeCue.duration) &&
                Objects.equals(plannedDuration, dateRangeCue.plannedDuration) &&
                Arrays.equals(scte35Cmd, dateRangeCue.scte35Cmd) &&
                Arrays.equals(scte35Out, dateRangeCue.scte35Out) &&
                Arrays.equals(scte35In, dateRangeCue.scte35In) &&
                Objects.equals(customAttributes, dateRangeCue.customAttributes);
    }

    /**
     * Arrays are folded in with Arrays.hashCode, because Objects.hash would hash them by identity
     * and disagree with equals.
     */
    @Override
    public int hashCode() {
        int result = Objects.hash(super.hashCode(), attributeClass, startDate, endDate, duration, plannedDuration, endOnNext, customAttributes);
        result = 31 * result + Arrays.hashCode(scte35Cmd);
        result = 31 * result + Arrays.hashCode(scte35Out);
        result = 31 * result + Arrays.hashCode(scte35In);
        return result;
    }

    /**
     * Missing keys give null. A key holding a value of another type makes the cast throw
     * ClassCastException; for example, getString on a key holding 2.0.
     */
    public class CustomAttributesImpl implements CustomAttributes {
        private Map<String, Object> customAttributesHash;

        private CustomAttributesImpl(Map<String, Object> attributes) {
            this.customAttributesHash = attributes;
        }

        @Override
        public String getString(String key) {
            if (customAttributesHash.containsKey(key)) {
                return (String) customAttributesHash.get(key);
            }
            return null;
        }

        @Override
        public Double getDouble(String key) {
            if (customAttributesHash.containsKey(key)) {
                return (Double) customAttributesHash.get(key);
            }
            return null;
        }

        @Override
        public byte[] getBytes(String key) {
            if (customAttributesHash.containsKey(key)) {
                return (byte[]) customAttributesHash.get(key);
            }
            return null;
        }

        /**
         * Read-only view backed by the stored map, not a snapshot.
         */
        @Override
        public Map<String, Object> asMap() {
            return Collections.unmodifiableMap(customAttributesHash);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CustomAttributesImpl that = (CustomAttributesImpl) o;
            return Objects.equals(customAttributesHash, that.customAttributesHash);
        }

        @Override
        public int hashCode() {
            return Objects.hash(customAttributesHash);
        }
    }
}
