/*
 * Connects a WebView player to a Yospace analytics session. The static factory picks a VOD or live
 * subclass, and the subclass creates the session through the listener from createSessionRequest.
 * When the session arrives, that listener stores it, hands it to the ad UI bridge, attaches the
 * player-state source and ad listener, and subscribes to the player's PLAYING, PAUSE and ENDED
 * events. Each of those events becomes a PlayerState notification carrying the current time in
 * milliseconds, and while playing a timer keeps sending playhead updates. destroy tears down the
 * timer, the ad UI, the session and the subscriptions.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.api.source.ssai.yospace.YoSpaceLogLevelConfiguration;
import com.valsafen.android.internal.ads.yospace.AdUiBridge;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.ThreadUtils;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;
import com.yospace.android.hls.analytic.Session;
import com.yospace.hls.player.PlaybackState;
import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.EventSourceImpl;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractYoSpaceSession<T extends Session> {

    protected final WebViewPlayer player;
    private final AdUiBridge uiBridge;

    /**
     * The single event source that every state notification goes through; attachSession hands this
     * same instance to the session.
     */
    private final EventSourceImpl<PlayerState> playerStateSource = new EventSourceImpl<>();
    protected static final String TAG = "f";


    /**
     * Stays null until the listener built by createSessionRequest receives a session.
     */
    protected T session;

    private final TypedSource yospaceTypedSource;

    /**
     * The SSAI description is cast without a check, so the source must carry a YoSpaceDescription.
     * VOD gets the non-linear manager, and every other stream type gets the live manager.
     */
    public static AbstractYoSpaceSession create(WebViewPlayer player, TypedSource source, AdUiBridge uiBridge) {
        YoSpaceDescription yoSpaceDescription = (YoSpaceDescription) source.getSsai();
        if (yoSpaceDescription.getStreamType() == StreamType.VOD) {
            return new NonLinearSessionManager(player, source, uiBridge);
        } else {
            return new LiveSessionManager(player, source, uiBridge);
        }
    }

    public abstract void createSession(RequestCallback<T> onSessionCreated,
            RequestCallback<Session.State> onError);

    /**
     * Order matters here: the field is set before attachSession dereferences it, and onComplete
     * runs last so the caller sees a session that is already attached and listened to.
     */
    public SessionCallbackListener<T> createSessionRequest(final RequestCallback<T> onComplete, RequestCallback<Session.State> onError) {
        return new SessionCallbackListener<T>(new RequestCallback<T>() {
            @Override
            public void handleResult(final T session) {
                AbstractYoSpaceSession.this.session = session;
                AbstractYoSpaceSession.this.uiBridge.addSession(AbstractYoSpaceSession.this.session);
                attachSession();
                AbstractYoSpaceSession.this.registerEventProcessors();
                onComplete.handleResult(session);
            }
        }, onError);
    }


    private Timer playheadTimer;

    /**
     * PLAYING is reported first, with the current time; the playhead timer starts only after that
     * time has arrived, and it is started on the main thread.
     */
    private EventProcessor<PlayingEvent> playingEventEventProcessor = new EventProcessor<PlayingEvent>() {
        @Override
        public void handle(PlayingEvent playingEvent, JsonObjectWrapper jsonObjectWrapper) {
            notifyStateWithCallback(PlaybackState.PLAYING, new Runnable() {
                @Override
                public void run() {
                    startPlayheadTimer();
                }
            });
        }
    };

    private EventProcessor<PauseEvent> pauseEventEventProcessor = new EventProcessor<PauseEvent>() {
        @Override
        public void handle(PauseEvent pauseEvent, JsonObjectWrapper jsonObjectWrapper) {
            stopPlayheadTimer();
            notifyState(PlaybackState.PAUSED);
        }
    };

    private EventProcessor<EndedEvent> endedEventEventProcessor = new EventProcessor<EndedEvent>() {
        @Override
        public void handle(EndedEvent endedEvent, JsonObjectWrapper jsonObjectWrapper) {
            stopPlayheadTimer();
            notifyState(PlaybackState.STOPPED);
        }
    };

    /**
     * Called only once a session exists. destroy removes these same processor instances, so the
     * fields must keep referring to the objects that were registered.
     */
    public void registerEventProcessors() {
        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.PLAYING, playingEventEventProcessor);
        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.PAUSE, pauseEventEventProcessor);
        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.ENDED, endedEventEventProcessor);
    }

    public void attachSession() {
        session.setPlayerStateSource(playerStateSource);
        AdEventListener adEventListener = new AdEventListener(uiBridge);
        session.addAnalyticListener(adEventListener);
    }

    /**
     * Starts from the source URL. Each logging option enabled in the source's log level
     * configuration adds one debug flag; if no option is enabled, no flags are added.
     */
    public Session.SessionProperties getSessionProperties() {
        Session.SessionProperties properties = new Session.SessionProperties(yospaceTypedSource.getSrc());
        YoSpaceLogLevelConfiguration logLevel = ((YoSpaceDescription) yospaceTypedSource.getSsai()).getLogLevel();

        if (logLevel.isPollingEnabled()) {
            properties.addDebugFlags(4);
        }

        if (logLevel.isId3TagsEnabled()) {
            properties.addDebugFlags(32);
        }

        if (logLevel.isParsingEnabled()) {
            properties.addDebugFlags(64);
        }

        if (logLevel.isReportsEnabled()) {
            properties.addDebugFlags(16);
        }

        if (logLevel.isHttpEnabled()) {
            properties.addDebugFlags(2048);
        }

        if (logLevel.isRawXmlEnabled()) {
            properties.addDebugFlags(8);
        }
        return properties;
    }

    /**
     * The player reports seconds, which are scaled to milliseconds and truncated: for example
     * 12.3456 s becomes 12345.6 and is sent as 12345. The follow-up runnable, if one is given, is
     * posted to the main thread after the notification.
     */
    private void notifyStateWithCallback(final PlaybackState playbackState, final Runnable postExecution) {

        player.requestCurrentTime(new RequestCallback<Double>() {
            @Override
            public void handleResult(Double result) {
                Double timeInMillis = result * 1000;
                AbstractYoSpaceSession.this.playerStateSource.notify(
                        new PlayerState(
                                playbackState,
                                timeInMillis.intValue(),
                                false));

                if (postExecution != null) {
                    ThreadUtils.postToMainThread(postExecution);
                }
            }
        });
    }

    private void notifyState(PlaybackState playbackState) {
        notifyStateWithCallback(playbackState, null);
    }

    // Reports the playhead position to the session every 250 ms.
    private void startPlayheadTimer() {
        // Any existing timer is cancelled first, so repeated PLAYING events never leave two timers
        // running; with no initial delay, the first update fires at once.
        stopPlayheadTimer();
        playheadTimer = new Timer();
        playheadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyState(PlaybackState.PLAYHEAD_UPDATE);
            }

        }, 0, 250);
    }

    /**
     * The field is nulled after cancelling, so a second call does nothing.
     */
    private void stopPlayheadTimer() {
        if (playheadTimer != null) {
            playheadTimer.cancel();
            playheadTimer = null;
        }
    }

    /**
     * session can still be null if creation never completed, and then shutdown is skipped; the
     * processors are removed either way.
     */
    public void destroy() {
        stopPlayheadTimer();
        if (uiBridge != null) {
            uiBridge.clearAdUi();
        }
        if (session != null) {
            session.shutdown();
        }
        player.getPlayerEventDispatcher().removeEventProcessor(player, PlayerEventTypes.PLAYING, playingEventEventProcessor);
        player.getPlayerEventDispatcher().removeEventProcessor(player, PlayerEventTypes.PAUSE, pauseEventEventProcessor);
        player.getPlayerEventDispatcher().removeEventProcessor(player, PlayerEventTypes.ENDED, endedEventEventProcessor);
    }

    public AbstractYoSpaceSession(WebViewPlayer player, TypedSource yospaceTypedSource, AdUiBridge uiBridge) {
        this.player = player;
        this.yospaceTypedSource = yospaceTypedSource;
        this.uiBridge = uiBridge;
    }

    public T getSession() {
        return session;
    }
}
