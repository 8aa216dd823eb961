/*
 * Connects a Cast session to a web page in both directions. The page calls the
 * JavaScript-interface methods to change volume and mute, forward or send channel messages, load
 * media, and start or end the bridge. Events from Cast go back to the page as JavaScript call
 * strings on chromecastSessionUpwardBridge, and these pass through evaluateScript only while
 * initialized is true. Listeners are attached in the constructor and onResume, and detached in
 * onPause and unload. MediaStatusCallback creates or drops the ChromecastMediaSessionBridge as a
 * remote media session appears or disappears. parseMediaMetadata turns the page's JSON source
 * description into Cast MediaMetadata.
 */
package com.valsafen.android.internal.cast.chromecast.bridge;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.metadata.ChromecastMetadataType;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastSessionBridge {

    /**
     * Every notification string starts with this page-side object name followed by a method call,
     * for example chromecastSessionUpwardBridge.notifyLoadSuccess().
     */
    private static final String SESSION_BRIDGE = "chromecastSessionUpwardBridge";

    @NonNull
    private final CastSession session;

    @NonNull
    private final JavaScriptExecutor javaScript;

    @NonNull
    private final CastStrategy castStrategy;

    /**
     * Read once from the cast device's friendly name in the constructor and returned unchanged by
     * getReceiverName.
     */
    @NonNull
    private String receiverName;

    /**
     * Set by initialize (AUTO strategy only) or by onStatusUpdated when a media session appears,
     * and reset to null by onStatusUpdated once hasMediaSession turns false.
     */
    @Nullable
    private ChromecastMediaSessionBridge mediaSessionBridge = null;

    /**
     * Gate for evaluateScript: set by initialize and cleared by unload, so the page receives no
     * calls before initialize or after unload. It is written on the calling thread before any
     * main-thread work is posted.
     */
    private boolean initialized = false;

    // Keeps the media session bridge in sync with the presence of a
    // remote media session.
    public class MediaStatusCallback extends RemoteMediaClient.Callback {

        private MediaStatusCallback() {
        }

        @Override
        public void onStatusUpdated() {
            ThreadUtils.assertMainThread();

            final RemoteMediaClient rmc = remoteMediaClient;

            // Read once so that the update, the removal and the creation below all act on the same
            // answer.
            final boolean hasMediaSession = rmc.hasMediaSession();

            if (mediaSessionBridge != null) {
                try {
                    // The existing bridge gets this update before it may be dropped, so its final
                    // status still reaches the page. A JSONException here is only printed and does
                    // not prevent the removal below.
                    mediaSessionBridge.onMediaStatusUpdate();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!hasMediaSession) {
                    // The field is cleared before the page is told, so a getMediaSession call made
                    // in response to the notification already returns null.
                    mediaSessionBridge = null;
                    evaluateScript(SESSION_BRIDGE + ".notifyMediaSessionStateChange()");
                }
            } else {
                if (hasMediaSession) {
                    // A session that appears after initialize is picked up here whatever the cast
                    // strategy is; only initialize checks castStrategy.
                    mediaSessionBridge = new ChromecastMediaSessionBridge(remoteMediaClient, javaScript);
                    evaluateScript(SESSION_BRIDGE + ".notifyMediaSessionStateChange()");
                }
            }
        }
    }

    public class CastVolumeListener extends Cast.Listener {

        private CastVolumeListener() {
        }

        @Override
        public void onVolumeChanged() {
            ThreadUtils.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Volume and mute are read back from the session and written into the call as
                    // literal text, e.g. notifyVolumeChange(0.5, false).
                    double volume = session.getVolume();
                    boolean muted = session.isMute();
                    evaluateScript(SESSION_BRIDGE + ".notifyVolumeChange(" + volume + ", " + muted + ")");
                }
            });
        }
    }

    @NonNull
    private final RemoteMediaClient remoteMediaClient;

    /**
     * Guards attachListeners and detachListeners so that repeated onResume, onPause or unload
     * calls never register or remove the same listener twice.
     */
    private boolean listenersAttached = false;

    @NonNull
    private final MediaStatusCallback callback;

    @NonNull
    private final CastVolumeListener castListener;


    // Attach event listeners to cast session objects. Note: this method
    // only has effect when listeners are not currently attached.
    private void attachListeners() {
        // Listener registration is kept on the main thread; callers reach this method through
        // ThreadUtils.runOrPostToMainThread or the constructor, which asserts the same.
        ThreadUtils.assertMainThread();
        if (!listenersAttached) {
            listenersAttached = true;
            session.addCastListener(castListener);
            remoteMediaClient.registerCallback(callback);
        }
    }

    // Detach event listeners from cast session objects. Note: this
    // method only has effect when listeners are currently attached.
    private void detachListeners() {
        ThreadUtils.assertMainThread();
        if (listenersAttached) {
            listenersAttached = false;
            session.removeCastListener(castListener);
            remoteMediaClient.unregisterCallback(callback);
        }
    }

    /**
     * ChromecastSessionBridge is constructed with a CastSession, JavaScriptExecutor and CastStrategy.
     * <p>
     * Instance methods of this class are used by the web page to control the Cast session.
     * An existing media session is only joined with <code>CastStrategy.AUTO</code>; with any other
     * strategy it is stopped.
     *
     * <p>
     * Once joined, state changes are reported back to browser code through the evaluation
     * of javascript snippets through the JavaScriptExecutor.
     * </p>
     *
     * @param session the castSession
     * @param javaScript the javaScriptExecutor
     * @param castStrategy the cast strategy
     */
    public ChromecastSessionBridge(@NonNull CastSession session, @NonNull JavaScriptExecutor javaScript, @NonNull CastStrategy castStrategy) {
        ThreadUtils.assertMainThread();

        this.session = session;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.receiverName = session.getCastDevice().getFriendlyName();
        // The device and media client are fetched once and used without null checks, so the
        // session must already be connected when this bridge is built.
        this.remoteMediaClient = session.getRemoteMediaClient();
        this.callback = new MediaStatusCallback();
        this.castListener = new CastVolumeListener();

        // Listeners are live from construction, but evaluateScript discards what they produce
        // until the page calls initialize.
        attachListeners();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setVolume(final double volume) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IOException is caught and nothing is sent to the page; the page learns
                    // the resulting level only through CastVolumeListener's notifyVolumeChange.
                    session.setVolume(volume);
                } catch (IOException e) {
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setMuted(final boolean muted) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setMute(muted);
                } catch (IOException e) {
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startForwardingMessages(@NonNull final String namespace) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each received message is forwarded with the namespace the device reports.
                    // JSONObject.quote turns both strings into valid JavaScript string literals
                    // whatever characters they contain.
                    session.setMessageReceivedCallbacks(namespace, new Cast.MessageReceivedCallback() {
                        @Override
                        public void onMessageReceived(CastDevice device, String receivedNamespace, String message) {
                            evaluateScript(SESSION_BRIDGE + ".notifyMessage(" + JSONObject.quote(receivedNamespace) + ", " + JSONObject.quote(message) + ")");
                        }
                    });
                } catch (IOException e) {
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopForwardingMessages(@NonNull final String namespace) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.removeMessageReceivedCallbacks(namespace);
                } catch (IOException e) {
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void sendMessage(@NonNull final String namespace, @NonNull final String message, final int messageId) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // messageId is the page's own token, echoed in the success or error call so the
                // page can match replies to sends. A null status message is replaced by a fixed
                // text.
                session.sendMessage(namespace, message).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status result) {
                        if (result.isSuccess()) {
                            evaluateScript(SESSION_BRIDGE + ".notifyMessageSuccess(" + messageId + ")");
                        } else {
                            String errorMessage = result.getStatusMessage();
                            if (null == errorMessage) {
                                errorMessage = "Error while sending message";
                            }
                            evaluateScript(SESSION_BRIDGE + ".notifyMessageError(" + messageId + ", " + JSONObject.quote(errorMessage) + ")");
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void loadMedia(final String source, final String mimeType, final double time, @Nullable final String customData, @Nullable final String metadata) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Seconds from the page become whole milliseconds, e.g. 12.3456 s gives
                    // Math.round(12345.6) = 12346 ms.
                    long timeMs = Math.round(time * 1000);

                    // Missing metadata is parsed as an empty object; a non-JSON metadata string
                    // throws here and the load fails before any request is sent.
                    JSONObject j = (null != metadata ? new JSONObject(metadata) : new JSONObject());
                    MediaMetadata metadata = parseMediaMetadata(j);

                    // customData must also be JSON object text; a parse error goes to the catch
                    // below like a metadata error.
                    JSONObject customDataJson = (null != customData ? new JSONObject(customData) : new JSONObject());

                    MediaInfo mediaInfo =
                            new MediaInfo.Builder(source)
                                    .setContentType(mimeType)
                                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                                    .setMetadata(metadata)
                                    .build();

                    MediaLoadOptions opts =
                            new MediaLoadOptions.Builder()
                                    .setAutoplay(true)
                                    .setCustomData(customDataJson)
                                    .setPlayPosition(timeMs)
                                    .build();

                    // Playback starts automatically at timeMs, and the outcome comes back
                    // asynchronously as notifyLoadSuccess or notifyLoadFailed, with a fixed text
                    // when Cast gives no message.
                    remoteMediaClient.load(mediaInfo, opts).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        @Override
                        public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                            if (result.getStatus().isSuccess()) {
                                evaluateScript(SESSION_BRIDGE + ".notifyLoadSuccess()");
                            } else {
                                String message = result.getStatus().getStatusMessage();
                                if (null == message) message = "Error while loading";
                                evaluateScript(SESSION_BRIDGE + ".notifyLoadFailed(" + JSONObject.quote(message) + ")");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any malformed JSON or load setup error is reported to the page through
                    // notifyLoadFailed.
                    String message = new StringBuilder("Load was called with a parameter that is not valid JSON: ").append(e.getMessage()).toString();
                    evaluateScript(SESSION_BRIDGE + ".notifyLoadFailed(" + JSONObject.quote(message) + ")");
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // Cleared at once on the calling thread, so any notification produced before the posted
        // detach runs is already discarded by evaluateScript.
        initialized = false;
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    @NonNull
    public String getReceiverName() {
        return receiverName;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    @Nullable
    public ChromecastMediaSessionBridge getMediaSession() {
        // May be null; the page learns of changes through notifyMediaSessionStateChange and calls
        // this again.
        return this.mediaSessionBridge;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        initialized = true;
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // With AUTO, a running media session is joined: a bridge is created, the page's
                // player.cast.chromecast.join() runs, and then the state change is announced. The
                // null check keeps a bridge already created by onStatusUpdated from being
                // replaced.
                if (castStrategy == CastStrategy.AUTO) {
                    if (remoteMediaClient.hasMediaSession() && mediaSessionBridge == null) {
                        mediaSessionBridge = new ChromecastMediaSessionBridge(remoteMediaClient, javaScript);
                        evaluateScript("player.cast.chromecast.join()");
                        evaluateScript(SESSION_BRIDGE + ".notifyMediaSessionStateChange()");
                    }
                } else if (remoteMediaClient.hasMediaSession()) {
                    // With any other strategy, media already playing on the receiver is stopped
                    // instead of joined.
                    remoteMediaClient.stop();
                }
            }
        });
    }

    // Given a JSON representation of the source description, build
    // the corresponding Media Metadata
    private static MediaMetadata parseMediaMetadata(JSONObject srcDesc) throws JSONException {
        // Fields come from the nested "metadata" object, while the poster is read from the top
        // level of the source description.
        JSONObject metadata = srcDesc.optJSONObject("metadata");

        int metadataType = getMetadataNativeType(metadata);
        MediaMetadata mediaMetadata = new MediaMetadata(metadataType);

        // optString returns an empty string for a missing key, so no poster image is added then.
        String poster = srcDesc.optString("poster");
        if (poster != null && !poster.isEmpty()) {
            mediaMetadata.addImage(new WebImage(Uri.parse(poster)));
        }

        if (metadata == null) {
            return mediaMetadata;
        }

        // Each key other than images, type and metadataType becomes a string entry under its own
        // name, e.g. {"title":"A","year":2020} stores "A" and "2020".
        for (Iterator<String> i = metadata.keys(); i.hasNext(); ) {
            String key = i.next();
            Object value = metadata.get(key);
            switch (key) {
                case "images":
                    if (value instanceof JSONArray) {
                        JSONArray images = (JSONArray) value;
                        for (int j = 0; j < images.length(); j++) {
                            mediaMetadata.addImage(toWebImage(images.get(j)));
                        }
                    }
                    break;
                case "type":
                case "metadataType":
                    break;
                case "releaseDate":
                    // releaseDate is stored twice: as a Calendar from DateUtils and as the raw
                    // string under the same key.
                    mediaMetadata.putDate(key, DateUtils.parseSimpleDateStringToCalendar(value.toString()));
                    mediaMetadata.putString(key, value.toString());
                    break;
                default:
                    mediaMetadata.putString(key, value.toString());
                    break;
            }
        }

        return mediaMetadata;
    }

    private static int getMetadataNativeType(JSONObject metadata) {
        if (metadata == null) {
            return ChromecastMetadataType.GENERIC.getNativeType();
        }

        // A missing key gives null here. A null or unrecognised name from fromName falls back to
        // GENERIC, as does a missing metadata object.
        String type = metadata.optString("metadataType", null);
        ChromecastMetadataType metadataTypeToUse = ChromecastMetadataType.fromName(type);
        if (metadataTypeToUse == null) {
            metadataTypeToUse = ChromecastMetadataType.GENERIC;
        }

        return metadataTypeToUse.getNativeType();
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @NonNull
    public static WebImage toWebImage(Object object) throws JSONException {
        // An object entry must have src, or getString throws and the whole load fails; width and
        // height default to 0. Any other entry, such as a plain string, is turned into text and
        // parsed as a URI with no size.
        if (object instanceof JSONObject) {
            JSONObject image = (JSONObject) object;
            String url = image.getString("src");
            int width = image.optInt("width", 0);
            int height = image.optInt("height", 0);
            return new WebImage(Uri.parse(url), width, height);
        } else {
            return new WebImage(Uri.parse(String.valueOf(object)));
        }
    }

    public void onPause() {
        // Copied to a local so the null check and the call use the same reference even if
        // onStatusUpdated clears the field in between.
        ChromecastMediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            mediaSessionBridge.onPause();
        }
        // While paused, no volume or status events arrive. onResume reattaches, and changes made
        // meanwhile are seen only with the next status update.
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }

    public void onResume() {
        ChromecastMediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            mediaSessionBridge.onResume();
        }
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                attachListeners();
            }
        });
    }
    /**
     * Every outgoing notification passes through here. While initialized is false the script is
     * dropped, not queued, so the page gets no replay after initialize.
     */
    private void evaluateScript(final String js) {
        if (initialized) {
            javaScript.execute(js);
        }
    }
}
