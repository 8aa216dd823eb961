/*
 * Java face of the player inside a ValsaFenView, combining event registration for PlayerEvent
 * types, access to sub-APIs (ABR, ads, tracks, integrations) and playback control. State that can
 * be read at once has a plain getter, while values that must be fetched, such as the current time
 * and buffered ranges, come through request methods with a RequestCallback. Most actions exist as
 * a pair, one plain and one taking a DoneCallback that reports when the call has been carried out.
 */
package com.valsafen.android.api.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;

import java.util.Date;

/**
 * The player of a ValsaFenView. Setters and plays are sent to the web player; getters answer
 * from the state its events last reported.
 */
public interface Player extends EventDispatcher<PlayerEvent> {

    /**
     * Narrowed to PlayerEvent types; the listener may accept a supertype of T, so one handler
     * typed to PlayerEvent can serve several types.
     */
    @Override
    <T extends PlayerEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener);

    @Override
    <T extends PlayerEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener);

    /**
     * Abr, Ads and the track lists are NonNull and can be used without a check, unlike the
     * integration getters below.
     */
    @NonNull
    Abr getAbr();

    @NonNull
    MediaTrackList<AudioQuality> getAudioTracks();

    @NonNull
    Ads getAds();

    /**
     * @return The duration of the source in seconds; NaN or 0 when unknown.
     */
    double getDuration();

    String getError();

    HespApi getHespApi();

    /**
     * Nullable, so callers must check for null before reading any metric.
     */
    @Nullable
    Metrics getMetrics();

    double getPlaybackRate();

    @NonNull
    PreloadType getPreload();

    @NonNull
    ReadyState getReadyState();

    SourceDescription getSource();

    String getSrc();

    @NonNull
    TextTrackList getTextTracks();

    /**
     * VR, VerizonMedia and Yospace are Nullable; each must be checked for null before use.
     */
    @Nullable
    VR getVR();

    @Nullable
    VerizonMedia getVerizonMedia();

    @NonNull
    MediaTrackList<VideoQuality> getVideoTracks();

    double getVolume();

    @Nullable
    Yospace getYospace();

    /**
     * Kotlin callers can also reach this value through the default getAutoplay below.
     */
    boolean isAutoplay();

    /**
     * The same as isAutoplay, under the getter name that gives Kotlin callers an "autoplay"
     * property.
     */
    default boolean getAutoplay() {
        return isAutoplay();
    }

    boolean isEnded();

    boolean isMuted();

    boolean isPaused();

    boolean isSeeking();

    void pause();

    void pause(DoneCallback callback);

    void play();

    void play(DoneCallback callback);

    /**
     * Request methods return nothing; the value arrives later through the RequestCallback, so code
     * right after the call cannot rely on it.
     */
    void requestBuffered(RequestCallback<TimeRanges> callback);

    void requestCurrentProgramDateTime(RequestCallback<Date> callback);

    /**
     * The current time has no plain getter, only this request and the setCurrentTime setters.
     */
    void requestCurrentTime(RequestCallback<Double> callback);

    void requestPlayed(RequestCallback<TimeRanges> callback);

    void requestSeekable(RequestCallback<TimeRanges> callback);

    void requestVideoHeight(RequestCallback<Integer> callback);

    void requestVideoWidth(RequestCallback<Integer> callback);

    /**
     * setAspectRatio has no DoneCallback overload, unlike the other setters.
     */
    void setAspectRatio(@NonNull AspectRatio value);

    void setAutoplay(boolean value);

    void setAutoplay(boolean value, DoneCallback callback);

    void setCurrentProgramDateTime(Date value);

    void setCurrentProgramDateTime(Date value, DoneCallback callback);

    /**
     * Setting the current time is how a seek is made; requestCurrentTime reads the position back.
     */
    void setCurrentTime(double value);

    void setCurrentTime(double value, DoneCallback callback);

    void setMuted(boolean value);

    void setMuted(boolean value, DoneCallback callback);

    void setPlaybackRate(double value);

    void setPlaybackRate(double value, DoneCallback callback);

    void setPreload(@NonNull PreloadType value);

    void setPreload(PreloadType value, DoneCallback callback);

    void setSource(SourceDescription value);

    /**
     * The done callback is Nullable here, so null may be passed when no completion notice is
     * needed.
     */
    void setSource(SourceDescription value, @Nullable DoneCallback doneCallback);

    /**
     * setSrc takes a plain string, while setSource takes a full SourceDescription; getSrc and
     * getSource read each back.
     */
    void setSrc(String src);

    void setSrc(String src, DoneCallback doneCallback);

    void setVolume(double value);

    void setVolume(double value, DoneCallback callback);

    /**
     * Like pause and play, stop comes with a second overload that takes a DoneCallback.
     */
    void stop();

    void stop(DoneCallback callback);
}
