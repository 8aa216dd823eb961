/*
 * Connects a Cast RemoteMediaClient to JavaScript in a web view. JavaScript calls the annotated
 * methods to drive playback, and the bridge reports back by running scripts against the
 * chromecastMediaSessionUpwardBridge object. initialize() requests fresh status and reports the
 * source. It then sets initialized, attaches a progress listener and sends a full status snapshot.
 * The initialized flag gates the playback commands and every script sent through executeScript,
 * and unload() clears it. Most work is moved to the main thread with runOrPostToMainThread, and
 * the host's onPause/onResume detach and reattach the listener, resyncing after a pause.
 */
package com.valsafen.android.internal.cast.chromecast.bridge;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastMediaSessionBridge {
    /**
     * Global JavaScript object that receives every upward call built in this class.
     */
    private static final String CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE = "chromecastMediaSessionUpwardBridge";
    /**
     * Progress callback interval in milliseconds, so time updates arrive about four times per
     * second while the listener is attached.
     */
    private static final long PROGRESS_INTERVAL = 250L;
    /**
     * Stays null until JavaScript calls setReceiverVersion; a value above zero makes
     * notifySourceChange read the source from the receiver's custom data instead of the MediaInfo
     * content id.
     */
    @Nullable
    private Integer receiverVersion = null;
    @NonNull
    private final RemoteMediaClient remoteMediaClient;
    @NonNull
    private final JavaScriptExecutor javaScript;
    @NonNull
    private final PlaybackProgressListener progressListener;
    /**
     * Set true only in initialize's status callback and cleared by unload; executeScript and every
     * playback command check it.
     */
    private boolean initialized = false;
    /**
     * Keeps add and remove calls paired so the listener is never registered twice or removed when
     * absent.
     */
    private boolean listenersAttached = false;
    /**
     * Set by onPause so that onResume knows it must request fresh status.
     */
    private boolean isPlayerPaused = false;

    public ChromecastMediaSessionBridge(@NonNull RemoteMediaClient remoteMediaClient, @NonNull JavaScriptExecutor javaScript) {
        ThreadUtils.assertMainThread();
        this.remoteMediaClient = remoteMediaClient;
        this.javaScript = javaScript;
        progressListener = new PlaybackProgressListener();
    }

    /**
     * Silently drops the script while not initialized, so status and time updates never reach a
     * page that has not initialized or has unloaded.
     */
    private void executeScript(String script) {
        if (initialized) {
            javaScript.execute(script);
        }
    }

    /**
     * Converts milliseconds to fractional seconds, e.g. 12345 ms becomes 12.345.
     */
    private void notifyTimeChange() {
        executeScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyTimeChange(" + (remoteMediaClient.getApproximateStreamPosition() / 1000d) + ")");
    }

    private void detachProgressListener() {
        ThreadUtils.assertMainThread();
        if (listenersAttached) {
            remoteMediaClient.removeProgressListener(progressListener);
            listenersAttached = false;
        }
    }

    /**
     * Idempotent through listenersAttached, so onResume and initialize can both call it safely.
     */
    private void attachProgressListener() {
        ThreadUtils.assertMainThread();
        if (!listenersAttached) {
            remoteMediaClient.addProgressListener(progressListener, PROGRESS_INTERVAL);
            listenersAttached = true;
        }
    }

    /**
     * Builds a JSON snapshot in which duration, paused and tracks come from the client. Buffers,
     * playback rate and active tracks are added only when a MediaStatus exists. Missing data
     * leaves keys absent rather than null, and a JSONException from reparsing tracks propagates to
     * the caller.
     */
    public void onMediaStatusUpdate() throws JSONException {
        ThreadUtils.assertMainThread();
        JSONObject mediaStatusObject = new JSONObject();
        MediaStatus mediaStatus = this.remoteMediaClient.getMediaStatus();
        putDuration(mediaStatusObject);
        putPaused(mediaStatusObject);
        putTracks(mediaStatusObject);
        if (mediaStatus != null) {
            putBuffers(mediaStatusObject, mediaStatus);
            putPlaybackRate(mediaStatusObject, mediaStatus);
            putActiveTracks(mediaStatusObject, mediaStatus);
        }
        // "ended" is added only for a natural finish, not for idle states caused by errors,
        // cancellation or interruption.
        if (remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && remoteMediaClient.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
            putJsonValue(mediaStatusObject, "ended", true);
        }
        // Pass the JSON as a properly escaped JS string literal
        executeScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyMediaStatusUpdate(" + JSONObject.quote(mediaStatusObject.toString()) + ")");
    }

    /**
     * Each long id is narrowed to int for the JavaScript side; when the id array is null, the key
     * is left out entirely, while an empty array is still sent.
     */
    private void putActiveTracks(JSONObject mediaStatusObject, MediaStatus mediaStatus) {
        JSONArray activeTracks = new JSONArray();
        long[] activeTrackIds = mediaStatus.getActiveTrackIds();
        if (activeTrackIds != null) {
            for (long trackId : activeTrackIds) {
                activeTracks.put(Long.valueOf(trackId).intValue());
            }
            putJsonValue(mediaStatusObject, "activeTracks", activeTracks);
        }
    }

    /**
     * Each track is serialized with Gson and reparsed so it nests as a JSON object rather than a
     * string; a null MediaInfo or track list omits the key.
     */
    private void putTracks(JSONObject mediaStatusObject) throws JSONException {
        MediaInfo mediaInfo = this.remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
        if (mediaTracks == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (MediaTrack mediaTrack : mediaTracks) {
            String json = GsonHelper.toJson(mediaTrack);
            array.put(new JSONObject(json));
        }
        putJsonValue(mediaStatusObject, "tracks", array);
    }

    /**
     * Passes the receiver's "buffers" object through unchanged; it is omitted when the custom data
     * or that field is missing.
     */
    private void putBuffers(JSONObject mediaStatusObject, MediaStatus mediaStatus) {
        JSONObject customData = mediaStatus.getCustomData();
        if (customData != null) {
            JSONObject buffers = customData.optJSONObject("buffers");
            if (buffers != null) {
                putJsonValue(mediaStatusObject, "buffers", buffers);
            }
        }
    }

    private void putPaused(JSONObject mediaStatusObject) {
        boolean paused = this.remoteMediaClient.isPaused();
        putJsonValue(mediaStatusObject, "paused", paused);
    }

    private void putPlaybackRate(JSONObject mediaStatusObject, MediaStatus mediaStatus) {
        double playbackRate = mediaStatus.getPlaybackRate();
        putJsonValue(mediaStatusObject, "playbackRate", playbackRate);
    }

    /**
     * Live streams get no duration key; otherwise milliseconds become seconds, e.g. 90000 becomes
     * 90.0.
     */
    private void putDuration(JSONObject mediaStatusObject) {
        if (!remoteMediaClient.isLiveStream()) {
            double duration = this.remoteMediaClient.getStreamDuration() / 1000d;
            putJsonValue(mediaStatusObject, "duration", duration);
        }
    }

    /**
     * Put failures are swallowed, so a value JSONObject rejects, such as a NaN double, just leaves
     * its key out.
     */
    private void putJsonValue(JSONObject mediaStatusObject, String key, Object object) {
        try {
            mediaStatusObject.put(key, object);
        } catch (JSONException e) {
            // do nothing
        }
    }

    /**
     * Calls javaScript.execute directly rather than executeScript, because initialize calls this
     * before setting initialized; the generated script guards against the bridge object being
     * absent.
     */
    private void notifySourceChange() {
        JSONObject sourceDescription = null;
        JSONObject currentSource = null;
        if (receiverVersion != null && receiverVersion > 0) {
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            if (mediaStatus != null) {
                JSONObject receiverState = mediaStatus.getCustomData();
                if (receiverState != null) {
                    sourceDescription = receiverState.optJSONObject("sourceDescription");
                    currentSource = receiverState.optJSONObject("currentSource");
                }
            }
        } else {
            // For version 0 or unset receivers, the content id is wrapped as the "sources" field,
            // and currentSource stays null.
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {
                String contentId = mediaInfo.getContentId();
                try {
                    sourceDescription = new JSONObject();
                    sourceDescription.put("sources", contentId);
                } catch (JSONException ignored) {
                    sourceDescription = null;
                }
            }
        }
        // Both values go through String.valueOf, so a null object arrives in JavaScript as the
        // quoted string "null"; each argument is a JSON text the page must parse.
        String script = "if (" + CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ") {" +
                CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE +
                ".notifySourceChange(" +
                JSONObject.quote(String.valueOf(currentSource)) +
                ", " +
                JSONObject.quote(String.valueOf(sourceDescription)) +
                ");" +
                "}";
        javaScript.execute(script);
    }

    /**
     * Stops time updates while the host is paused and records that a resync is needed.
     */
    public void onPause() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachProgressListener();
                isPlayerPaused = true;
            }
        });
    }

    public void onResume() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                attachProgressListener();
                // Only after a pause does it fetch fresh status and resend source and status,
                // covering changes missed while the listener was detached.
                if (isPlayerPaused) {
                    remoteMediaClient.requestStatus().setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        @Override
                        public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                            notifySourceChange();
                            try {
                                onMediaStatusUpdate();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Cleared after the check so a second resume without a pause does not request
                // status again.
                isPlayerPaused = false;
            }
        });
    }

    /**
     * The order inside the callback matters: source first, then the flag, then the listener, then
     * onMediaStatusUpdate, which sends nothing unless initialized is already true.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                remoteMediaClient.requestStatus().setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                    @Override
                    public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                        notifySourceChange();
                        initialized = true;
                        attachProgressListener();
                        try {
                            onMediaStatusUpdate();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Ignored until initialized, like the other playback commands.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stop() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.stop();
                }
            }
        });
    }

    /**
     * The flag is cleared on the calling thread at once, so outgoing scripts stop even before the
     * posted listener detach runs.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        ChromecastMediaSessionBridge.this.initialized = false;
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachProgressListener();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.pause();
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void play() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.play();
                }
            }
        });
    }

    /**
     * Takes seconds and rounds to milliseconds, e.g. 12.3456 becomes 12346. Play or pause state is
     * kept, and the page is told of success or failure.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void seek(final double time) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    long millis = Math.round(time * 1000);
                    MediaSeekOptions mediaSeekOptions = new MediaSeekOptions.Builder()
                            .setPosition(millis)
                            .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                            .build();
                    remoteMediaClient.seek(mediaSeekOptions).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        @Override
                        public void onResult(@NonNull RemoteMediaClient.MediaChannelResult mediaChannelResult) {
                            if (mediaChannelResult.getStatus().isSuccess()) {
                                executeScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekSuccess()");
                            } else {
                                String statusMessage = mediaChannelResult.getStatus().getStatusMessage();
                                if (statusMessage == null) {
                                    // Fallback so the error callback always receives a non-null
                                    // message.
                                    statusMessage = "Error while seeking";
                                }
                                executeScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekError(" + JSONObject.quote(statusMessage) + ")");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Parses a JSON array of ids on the calling thread. Malformed JSON or a non-numeric entry
     * drops the whole request, while an empty array sends an empty id list.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setActiveTracks(String ids) {
        try {
            JSONArray array = new JSONArray(ids);
            final long[] trackIds = new long[array.length()];
            for (int i = 0; i < array.length(); i++) {
                trackIds[i] = array.getLong(i);
            }
            ThreadUtils.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (initialized) {
                        remoteMediaClient.setActiveMediaTracks(trackIds);
                    }
                }
            });
        } catch (JSONException e) {
            // Do nothing
        }
    }

    /**
     * Clamps the rate, e.g. 3.0 becomes 2.0 and 0.25 becomes 0.5, before sending it.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setPlaybackRate(final double playbackRate) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    // Stick to 0.5 - 2.0 playbackRate value
                    double playbackRateCorrected = Math.max(Math.min(playbackRate, 2.0), 0.5);
                    remoteMediaClient.setPlaybackRate(playbackRateCorrected);
                }
            }
        });
    }

    /**
     * Only affects later notifySourceChange calls; it is not applied retroactively to a source
     * already reported.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setReceiverVersion(int version) {
        this.receiverVersion = version;
    }

    /**
     * Ignores the progress and duration arguments and reports the client's approximate position
     * instead; the private constructor means only this bridge creates it.
     */
    public class PlaybackProgressListener implements RemoteMediaClient.ProgressListener {
        private PlaybackProgressListener() {}

        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            ThreadUtils.assertMainThread();
            notifyTimeChange();
        }
    }
}
