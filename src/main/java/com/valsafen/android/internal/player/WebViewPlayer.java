/*
 * Bridges the Android Player interface to a JavaScript object called player that runs inside a web
 * view. Commands go out as script strings through the JavaScriptExecutor. Queries read a value
 * back asynchronously and parse it into a Java type for a RequestCallback. Playback state such as
 * paused, ended, volume and duration is kept in fields that event processors update as JavaScript
 * events arrive, so getters return the last reported value without querying the page. A new source
 * first passes through a chain of preprocessors, including the metrics updater, and is then
 * serialized to JSON and handed to the page.
 */
package com.valsafen.android.internal.player;

import android.content.Context;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.AnalyticsIntegration;
import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.ViewDestroyedException;
import com.valsafen.android.internal.ads.AdsImpl;
import com.valsafen.android.internal.cache.SegmentDownloader;
import com.valsafen.android.internal.contentprotection.ContentProtectionManager;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.InternalEventDispatcher;
import com.valsafen.android.internal.event.AbstractJavaScriptEventDispatcher;
import com.valsafen.android.internal.exoplayer.bridge.PlayerBridge;
import com.valsafen.android.internal.global.GlobalImpl;
import com.valsafen.android.internal.metrics.MetricsUpdater;
import com.valsafen.android.internal.player.track.mediatrack.list.AbstractQualityTrackList;
import com.valsafen.android.internal.player.track.mediatrack.list.VideoTrackList;
import com.valsafen.android.internal.player.track.mediatrack.list.AudioTrackList;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.timerange.TimeRangeFactory;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.json.exception.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.webinterceptor.CompositeWebInterceptor;
import com.valsafen.android.internal.verizonmedia.VerizonMediaImpl;
import com.valsafen.android.internal.vr.VrIntegration;
import com.valsafen.android.internal.webview.CustomWebView;

import abr.AbrController;
import lifecycle.LifecycleManager;
import yospace.YospaceIntegration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * The WebViewPlayer is the main interface between {@link CustomWebView} and ValsaFen WEB player.
 * The WebViewPlayer will hold the references to subobjects such as {@link TextTrackListImpl}, {@link AdsImpl}, ....
 * It also forwards events from the {@link AbstractJavaScriptEventDispatcher} to the registered listeners.
 */
public class WebViewPlayer implements Player, InternalEventDispatcher<PlayerEvent> {

    /**
     * Matches the "player." prefix used in every script below and is returned by getJsRef, so
     * changing it means changing every script string too.
     */
    protected static final String JS_OBJECT_NAME = "player";
    private static final String TAG = "ValsaFen";

    /**
     * Shared by the track lists, ads, ABR, content protection and metrics objects built in the
     * constructor, so every command they issue goes to the same page.
     */
    @NonNull
    protected final JavaScriptExecutor javaScript;
    /**
     * The same dispatcher is handed to the track and ads objects, and it also carries the internal
     * state processors registered in registerEventProcessors.
     */
    @NonNull
    private final AbstractJavaScriptEventDispatcher playerEventDispatcher;
    @NonNull
    private final ValsaFenConfig playerConfig;
    /**
     * Preprocessors run by setSource before a source reaches the page. The list is filled during
     * construction; createMetricsController adds the metrics updater to it.
     */
    @NonNull
    private final List<AsyncSourceChangePreProcessor> sourceMutators;
    @NonNull
    private final AbstractQualityTrackList<VideoQuality> videoTracks;
    @NonNull
    private final AbstractQualityTrackList<AudioQuality> audioTracks;
    @NonNull
    private final TextTrackListImpl textTracks;
    @NonNull
    private final AdsImpl ads;
    @NonNull
    private final AbrController abr;
    @NonNull
    private final MetricsUpdater metricsController;
    /**
     * Null when the web view was already destroyed at construction, so every use must check for
     * null first.
     */
    @Nullable
    private final ContentProtectionManager contentProtectionIntegrationBridge;
    @Nullable
    private final VrIntegration vr;
    @Nullable
    private final YospaceIntegration yospace;
    @Nullable
    private final VerizonMediaImpl verizonMedia;
    @Nullable
    private final PlayerBridge exoPlayerBridge;
    @NonNull
    private final LifecycleManager lifecycleManager;

    /**
     * The fields below keep a copy of the JavaScript player's state. Each keeps its default until
     * the matching event or setter changes it: for example, paused stays true until a PLAY event
     * arrives.
     */
    private String error;
    private boolean autoplay = false;
    private double duration = 0.0;
    private SourceDescription source = null;
    private double volume = 1.0;
    private boolean ended = false;
    private boolean paused = true;
    private boolean muted = false;
    private PreloadType preload = PreloadType.AUTO;
    private ReadyState readyState = ReadyState.HAVE_NOTHING;
    private boolean seeking = false;
    private double playbackRate = 1.0;

    /**
     * The order matters. javaScript must be assigned before createContentProtectionBridge reads
     * it. sourceMutators must exist before createMetricsController adds to it. The event
     * processors and the initial state sync come last, after every sub-object exists.
     */
    public WebViewPlayer(
            @NonNull CustomWebView webview,
            @NonNull JavaScriptExecutor javaScriptExecutor,
            @NonNull AbstractJavaScriptEventDispatcher eventDispatcher,
            @NonNull ValsaFenConfig config,
            CompositeWebInterceptor webInterceptor,
            LifecycleManager lifecycleManager
    ) {
        javaScript = javaScriptExecutor;
        playerEventDispatcher = eventDispatcher;
        playerConfig = config;
        sourceMutators = new ArrayList<>();
        videoTracks = new VideoTrackList(eventDispatcher);
        audioTracks = new AudioTrackList(eventDispatcher);
        textTracks = new TextTrackListImpl(eventDispatcher, javaScriptExecutor);
        ads = new AdsImpl(javaScriptExecutor, eventDispatcher, this, webview, playerConfig);
        abr = new AbrController(javaScriptExecutor);
        metricsController = createMetricsController();
        contentProtectionIntegrationBridge = createContentProtectionBridge(webview);
        vr = createVrIntegration();
        yospace = createYospace();
        verizonMedia = createVerizonMedia();
        exoPlayerBridge = createExoPlayerBridge(webview, webInterceptor);
        this.lifecycleManager = lifecycleManager;
        initializeHooks();
        prepareWebView(webview);
        this.configureWebView(webview);
        registerEventProcessors();
        syncInitialState();
    }

    /**
     * Finds the shared content-protection provider through the view's Context and wraps it with
     * the executor. It returns null instead of throwing when the view is already destroyed.
     */
    private ContentProtectionManager createContentProtectionBridge(CustomWebView webview) {
        try {
            Context context = webview.getAsView().getContext();
            NoOpContentProtectionIntegrationManager contentProtectionIntegrationInitProvider =
                    GlobalImpl.getSharedInstance(context).getContentProtectionIntegrationInitProvider();
            return new ContentProtectionManager(
                    javaScript,
                    contentProtectionIntegrationInitProvider
            );
        } catch (ViewDestroyedException ex) {
            return null;
        }
    }

    private void registerSegmentDownloader(Context context) {
        // Exposes a segment downloader to page scripts under the name
        // valsafenNativeSegmentDownloader, so JavaScript can call into it directly.
        SegmentDownloader segmentDownloader = new SegmentDownloader(getJavaScript(), context);
        getJavaScript().addJavaScriptInterface(segmentDownloader, "valsafenNativeSegmentDownloader");
    }

    private MoatOptions getMoatOptions() {
        // Returns the first analytics entry whose integration is MOAT, cast to MoatOptions. If no
        // entry matches, it returns null.
        for (AnalyticsDescription description : playerConfig.getAnalytics()) {
            if (description.getIntegration() == AnalyticsIntegration.MOAT) {
                return (MoatOptions) description;
            }
        }
        return null;
    }

    private void initializeHooks() {
        // no-op
    }

    @Nullable
    private VrIntegration createVrIntegration() {
        return null;
    }

    @Nullable
    private VerizonMediaImpl createVerizonMedia() {
        return null;
    }

    @Nullable
    private YospaceIntegration createYospace() {
        return null;
    }

    @Nullable
    private PlayerBridge createExoPlayerBridge(@NonNull CustomWebView webView, CompositeWebInterceptor webInterceptor) {
        return null;
    }

    private void prepareWebView(@NonNull CustomWebView webview) {
        // no-op
    }

    private void configureWebView(@NonNull CustomWebView webview) {
        // no-op
    }

    /**
     * Clears the mapping kept by each of the three track lists between Java track objects and
     * their JavaScript counterparts. It is called on source change so that tracks from the old
     * source are not reused.
     */
    private void resetMirroringMaps() {
        textTracks.resetMirroringMap();
        audioTracks.resetMirroringMap();
        videoTracks.resetMirroringMap();
    }

    @NonNull
    private MetricsUpdater createMetricsController() {
        // Registering the updater as a source mutator lets it see, and possibly change, each
        // source before setSource sends it to the page.
        MetricsUpdater metricsUpdater = new MetricsUpdater(this);
        sourceMutators.add(metricsUpdater);
        return metricsUpdater;
    }

    /**
     * Reads the page's current muted and volume values once at startup. Until a VOLUMECHANGE event
     * arrives, these are the only source for isMuted and getVolume.
     */
    private void syncInitialState() {
        javaScript.execute("player.muted", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Boolean.parseBoolean yields false for anything other than "true" in any letter
                // case, so an unexpected result reads as not muted.
                muted = Boolean.parseBoolean(value);
            }
        });
        javaScript.execute("player.volume", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // If the result is not numeric, volume keeps its default of 1.0.
                    volume = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    // ignore number format error
                }
            }
        });
    }

    /**
     * Each processor updates one mirrored field from an incoming JavaScript event, so the getters
     * stay in step with the page without round trips.
     */
    private void registerEventProcessors() {
        WebViewPlayer player = this;
        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.SOURCECHANGE, new EventProcessor<SourceChangeEvent>() {
            @Override
            public void handle(SourceChangeEvent event, JsonObjectWrapper json) {
                // A new source invalidates the track mappings and restarts the state as paused and
                // not ended, matching a freshly loaded media element.
                resetMirroringMaps();
                paused = true;
                ended = false;
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.DURATIONCHANGE, new EventProcessor<DurationChangeEvent>() {
            @Override
            public void handle(DurationChangeEvent event, JsonObjectWrapper json) {
                duration = event.getDuration();
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.VOLUMECHANGE, new EventProcessor<VolumeChangeEvent>() {
            @Override
            public void handle(VolumeChangeEvent event, JsonObjectWrapper json) {
                volume = event.getVolume();
                // The muted flag is read from the raw event JSON rather than from the typed event,
                // and it is updated together with volume.
                muted = json.getBoolean("muted");
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
            @Override
            public void handle(EndedEvent event, JsonObjectWrapper json) {
                ended = true;
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.PAUSE, new EventProcessor<PauseEvent>() {
            @Override
            public void handle(PauseEvent event, JsonObjectWrapper json) {
                paused = true;
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {
            @Override
            public void handle(PlayEvent event, JsonObjectWrapper json) {
                // Starting playback clears ended, so replaying after the end reports not ended.
                ended = false;
                paused = false;
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.READYSTATECHANGE, new EventProcessor<ReadyStateChangeEvent>() {
            @Override
            public void handle(ReadyStateChangeEvent event, JsonObjectWrapper json) {
                readyState = event.getReadyState();
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.SEEKING, new EventProcessor<SeekingEvent>() {
            @Override
            public void handle(SeekingEvent event, JsonObjectWrapper json) {
                // Seeking also clears ended, because moving the playhead away from the end means
                // playback has not finished.
                ended = false;
                seeking = true;
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.SEEKED, new EventProcessor<SeekedEvent>() {
            @Override
            public void handle(SeekedEvent event, JsonObjectWrapper json) {
                seeking = false;
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.RATECHANGE, new EventProcessor<RateChangeEvent>() {
            @Override
            public void handle(RateChangeEvent event, JsonObjectWrapper json) {
                playbackRate = event.getPlaybackRate();
            }
        });

        playerEventDispatcher.addEventProcessor(player, PlayerEventTypes.ERROR, new EventProcessor<ErrorEvent>() {
            @Override
            public void handle(ErrorEvent event, JsonObjectWrapper json) {
                // Keeps only the latest error message, which getError then returns.
                error = event.getErrorObject().getMessage();
            }
        });
    }

    /**
     * Only this overload resets the metrics timer before tearing down. Calling destroy(callback)
     * directly skips that reset.
     */
    public void destroy() {
        metricsController.resetMetricsTimer();
        destroy(null);
    }

    @Override
    public <T extends PlayerEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    /**
     * Releases the optional integrations, each guarded by a null check because either may be
     * absent. The callback runs synchronously once they are released.
     */
    public void destroy(DoneCallback callback) {
        if (this.contentProtectionIntegrationBridge != null) {
            contentProtectionIntegrationBridge.onDestroy();
        }
        if (exoPlayerBridge != null) {
            exoPlayerBridge.destroy();
        }
        if (callback != null) {
            callback.handleResult();
        }
    }

    @NonNull
    @Override
    public Abr getAbr() {
        return abr;
    }

    @NonNull
    @Override
    public AbstractQualityTrackList<AudioQuality> getAudioTracks() {
        return audioTracks;
    }

    @NonNull
    @Override
    public Ads getAds() {
        return ads;
    }

    @NonNull
    public ValsaFenConfig getConfig() {
        return playerConfig;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public HespApi getHespApi() {
        return null;
    }

    public JavaScriptExecutor getJavaScript() {
        return javaScript;
    }

    @Override
    public String getJsRef() {
        return JS_OBJECT_NAME;
    }

    @NonNull
    public LifecycleManager getLifeCycleManager() {
        return lifecycleManager;
    }

    @Nullable
    @Override
    public Metrics getMetrics() {
        // Delegates to the metrics updater, whose result may be null.
        return metricsController.getMetrics();
    }

    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    @Override
    public AbstractJavaScriptEventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @NonNull
    @Override
    public PreloadType getPreload() {
        return preload;
    }

    @NonNull
    @Override
    public ReadyState getReadyState() {
        return readyState;
    }

    @Override
    public SourceDescription getSource() {
        return source;
    }

    /**
     * Returns the URL of the first source entry. If source is null, the NullPointerException is
     * caught and an empty string is returned.
     */
    @Override
    public String getSrc() {
        try {
            return source.getSources().get(0).getSrc();
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Nullable
    @Override
    public VR getVR() {
        return null;
    }

    @Nullable
    @Override
    public VerizonMedia getVerizonMedia() {
        return null;
    }

    @NonNull
    @Override
    public AbstractQualityTrackList<VideoQuality> getVideoTracks() {
        return videoTracks;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    @Nullable
    @Override
    public Yospace getYospace() {
        return null;
    }

    @NonNull
    @Override
    public TextTrackListImpl getTextTracks() {
        return textTracks;
    }

    @Override
    public boolean isAutoplay() {
        return autoplay;
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isSeeking() {
        return seeking;
    }

    @Override
    public void pause() {
        pause(null);
    }

    @Override
    public void pause(DoneCallback callback) {
        // Only sends the command. The paused field changes later, when the PAUSE event comes back.
        javaScript.execute("player.pause()", callback);
    }

    @Override
    public void play() {
        play(null);
    }

    @Override
    public void play(DoneCallback callback) {
        // The paused and ended fields are updated by the PLAY event processor, not here.
        javaScript.execute("player.play()", callback);
    }

    @Override
    public <T extends PlayerEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    /**
     * The page-side serializer turns the TimeRanges object into a JSON array, which is parsed into
     * Java TimeRanges. With a null callback the script still runs but the result is dropped.
     */
    @Override
    public void requestBuffered(RequestCallback<TimeRanges> callback) {
        String timeRangesToArray = "AndroidSdkSerializer.timeRangesToArray(player.buffered)";
        javaScript.execute(timeRangesToArray, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    JsonArrayWrapper jsArray = new JsonArrayWrapper(value);
                    callback.handleResult(TimeRangeFactory.createTimeRanges(jsArray.getInternalJsonArray()));
                }
            }
        });
    }

    @Override
    public void requestCurrentProgramDateTime(RequestCallback<Date> callback) {
        // getTime() yields milliseconds since the epoch, which DateUtils.parseDate turns into a
        // Date.
        String getTimeFromDateScript = "player.currentProgramDateTime.getTime()";
        javaScript.execute(getTimeFromDateScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    Date date = DateUtils.parseDate(value);
                    callback.handleResult(date);
                }
            }
        });
    }

    @Override
    public void requestCurrentTime(RequestCallback<Double> callback) {
        String playerCurrentTime = "player.currentTime";
        javaScript.execute(playerCurrentTime, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    double time = 0.0;
                    // The null check is needed because Double.parseDouble(null) throws
                    // NullPointerException, which the catch below would not handle. A null or
                    // non-numeric result gives 0.0, while "12.5" gives 12.5.
                    if (value != null) {
                        try {
                            time = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            // use default
                        }
                    }
                    callback.handleResult(time);
                }
            }
        });
    }

    @Override
    public void requestPlayed(RequestCallback<TimeRanges> callback) {
        // Uses the same serialization path as requestBuffered, applied to the played ranges.
        String timeRangesToArray = "AndroidSdkSerializer.timeRangesToArray(player.played)";
        javaScript.execute(timeRangesToArray, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    JsonArrayWrapper jsArray = new JsonArrayWrapper(value);
                    callback.handleResult(TimeRangeFactory.createTimeRanges(jsArray.getInternalJsonArray()));
                }
            }
        });
    }

    @Override
    public void requestSeekable(RequestCallback<TimeRanges> callback) {
        // Uses the same serialization path as requestBuffered, applied to the seekable ranges.
        String timeRangesToArray = "AndroidSdkSerializer.timeRangesToArray(player.seekable)";
        javaScript.execute(timeRangesToArray, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    JsonArrayWrapper jsArray = new JsonArrayWrapper(value);
                    callback.handleResult(TimeRangeFactory.createTimeRanges(jsArray.getInternalJsonArray()));
                }
            }
        });
    }

    @Override
    public void requestVideoHeight(RequestCallback<Integer> callback) {
        String playerVideoHeight = "player.videoHeight";
        javaScript.execute(playerVideoHeight, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    int videoHeight = 0;
                    try {
                        // Integer.parseInt rejects null and decimals alike with
                        // NumberFormatException, so "720" gives 720 while "720.5" or null gives 0.
                        videoHeight = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // use default
                    }
                    callback.handleResult(videoHeight);
                }
            }
        });
    }

    @Override
    public void requestVideoWidth(RequestCallback<Integer> callback) {
        String playerVideoWidth = "player.videoWidth";
        javaScript.execute(playerVideoWidth, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    int videoWidth = 0;
                    // Parsed the same way as the height: a result that is not an integer falls
                    // back to 0.
                    try {
                        videoWidth = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // use default
                    }
                    callback.handleResult(videoWidth);
                }
            }
        });
    }

    @Override
    public void setAspectRatio(@NonNull AspectRatio value) {
        String objectFit = "";
        // Maps the aspect ratio to a CSS object-fit value: FILL becomes fill, ASPECT_FILL becomes
        // cover, and any other value becomes contain.
        switch (value) {
            case FILL:
                objectFit = "fill";
                break;
            case ASPECT_FILL:
                objectFit = "cover";
                break;
            default:
                objectFit = "contain";
        }

        // The loop styles only the video elements under .valsafen-skin that exist when the script
        // runs.
        javaScript.execute("for(let video of document.querySelectorAll('.valsafen-skin video')) {\n" +
                "\n" +
                "   video.style.objectFit = " + '"' + objectFit + '"' + ";\n" +
                "}");
    }

    @Override
    public void setAutoplay(boolean value) {
        setAutoplay(value, null);
    }

    @Override
    public void setAutoplay(boolean value, DoneCallback callback) {
        // The local flag is set before the script runs because setSource and setSrc read it to
        // decide whether to call play.
        autoplay = value;
        String autoPlayScript = "player.autoplay = " + String.valueOf(value);
        javaScript.execute(autoPlayScript, callback);
    }

    @Override
    public void setCurrentProgramDateTime(Date value) {
        setCurrentProgramDateTime(value, null);
    }

    @Override
    public void setCurrentProgramDateTime(Date value, DoneCallback callback) {
        // The date is turned into script text by DateUtils.stringifyDate and placed directly on
        // the right side of the assignment.
        String dateScript = "player.currentProgramDateTime = " + DateUtils.stringifyDate(value);
        javaScript.execute(dateScript, callback);
    }

    @Override
    public void setCurrentTime(double value) {
        setCurrentTime(value, null);
    }

    @Override
    public void setCurrentTime(double value, DoneCallback callback) {
        String playerCurrentTime = "player.currentTime = " + value;
        // The executor's raw result is ignored; the wrapper only turns completion into a
        // DoneCallback call, if a callback was given.
        javaScript.execute(playerCurrentTime, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.handleResult();
                }
            }
        });
    }

    @Override
    public void setMuted(boolean value) {
        setMuted(value, null);
    }

    @Override
    public void setMuted(boolean value, DoneCallback callback) {
        // The local flag is set right away, and the VOLUMECHANGE processor later overwrites it
        // with the value the page reports.
        muted = value;
        String scrubberScript = "player.muted = " + String.valueOf(value);
        javaScript.execute(scrubberScript, callback);
    }

    @Override
    public void setPlaybackRate(double value) {
        setPlaybackRate(value, null);
    }

    @Override
    public void setPlaybackRate(double value, DoneCallback callback) {
        // playbackRate is not set here. It changes only when the RATECHANGE event reports the new
        // rate.
        String playBackScript = "player.playbackRate = " + value;
        javaScript.execute(playBackScript, callback);
    }

    @Override
    public void setPreload(@NonNull PreloadType value) {
        setPreload(value, null);
    }

    @Override
    public void setPreload(PreloadType value, DoneCallback callback) {
        // The preload type string is put inside single quotes as a JavaScript string literal. The
        // field is updated after the script is sent.
        String preloadScript = "player.preload = '" + value.getType() + "'";
        javaScript.execute(preloadScript, callback);
        preload = value;
    }

    @Override
    public void setSource(SourceDescription value) {
        setSource(value, null);
    }

    @Override
    public void setSource(SourceDescription value, @Nullable DoneCallback doneCallback) {
        // Stack.addAll pushes in list order and pop takes the last element, so preprocessors run
        // in reverse order of registration: with [A, B], B runs first and its output goes to A.
        Stack<AsyncSourceChangePreProcessor> remainingMutators = new Stack<>();
        remainingMutators.addAll(sourceMutators);

        applyMutators(value, remainingMutators, new RequestCallback<SourceDescription>() {
            @Override
            public void handleResult(SourceDescription updateSource) {
                // The final, possibly changed source is sent as JSON to the page helper. Only
                // after that is autoplay applied and the local source field replaced.
                String gsonString = GsonHelper.toJson(updateSource);
                javaScript.execute("valsafenSdkUtils.setSource(" + gsonString + ")", doneCallback);

                if (autoplay) {
                    play();
                }

                source = updateSource;
            }
        });
    }

    /**
     * Recurses through the callbacks: each preprocessor's result becomes the input of the next,
     * and once the stack is empty the final callback gets the result. If a preprocessor never
     * calls its callback, the source is never sent.
     */
    private void applyMutators(SourceDescription source, Stack<AsyncSourceChangePreProcessor> remainingMutators, RequestCallback<SourceDescription> callback) {
        if (remainingMutators.empty()) {
            callback.handleResult(source);
            return;
        }

        AsyncSourceChangePreProcessor preProcessor = remainingMutators.pop();
        RequestCallback<SourceDescription> resultCallback = new RequestCallback<SourceDescription>() {
            @Override
            public void handleResult(SourceDescription request) {
                applyMutators(request, remainingMutators, callback);
            }
        };
        preProcessor.handleNewSource(source, resultCallback);
    }

    @Override
    public void setSrc(String src) {
        setSrc(src, null);
    }

    @Override
    public void setSrc(String value, DoneCallback doneCallback) {
        // escape the value so it cannot break out of the single-quoted JS string
        String escapedValue = value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again. For example, a'b\c becomes a\'b\\c.
        String srcScript = "player.src = '" + escapedValue + "'";
        javaScript.execute(srcScript, doneCallback);
        // The unescaped value is stored as a single-source description, so getSrc returns exactly
        // what the caller passed in.
        source = new SourceDescription.Builder(value).build();

        // Like setSource, this starts playback right after loading when autoplay was set through
        // setAutoplay.
        if (autoplay) {
            play();
        }
    }

    @Override
    public void setVolume(double value) {
        setVolume(value, null);
    }

    @Override
    public void setVolume(double value, DoneCallback callback) {
        // The volume field is not set here. It changes when the VOLUMECHANGE event comes back from
        // the page.
        String volumeScript = "player.volume = " + value;
        javaScript.execute(volumeScript, callback);
    }

    @Override
    public void stop() {
        stop(null);
    }

    @Override
    public void stop(DoneCallback callback) {
        javaScript.execute("player.stop()", callback);

        // An optional integration that also has to be stopped along with the page player.
        if (yospace != null) {
            yospace.stop();
        }
    }

    /**
     * Returns true while an ad is displayed, so this depends entirely on the ads object's state.
     */
    public boolean shouldContinuePlayback() {
        return ads.isAdDisplayed();
    }
}
