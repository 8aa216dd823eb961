/*
 * Live-stream variant of the Yospace session base. It owns a TimedMetadata event source shared by
 * two sides: an Id3MetadataHandler built from the player's text tracks notifies it, and the live
 * session receives it on attach. It starts track listening on registration, creates a SessionLive,
 * and resets the handler after the base teardown.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.ads.yospace.AdUiBridge;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

/**
 * Session manager for Yospace Live stream.
 */
public class LiveSessionManager extends AbstractYoSpaceSession<SessionLive>  {

    /**
     * Created once per manager, so the handler and the session always refer to the same source.
     */
    private final EventSourceImpl<TimedMetadata> metadataSource = new EventSourceImpl<>();
    private final Id3MetadataHandler id3Handler;

    public LiveSessionManager(WebViewPlayer metadataProcessor, TypedSource source, AdUiBridge uiBridge) {
        super(metadataProcessor, source, uiBridge);
        // Uses the player's text track list, so only that player's metadata tracks feed this
        // session.
        id3Handler = new Id3MetadataHandler(metadataProcessor.getTextTracks(), metadataSource);
    }

    @Override
    public void registerEventProcessors() {
        super.registerEventProcessors();
        id3Handler.attachTrackListeners();
    }

    @Override
    public void attachSession() {
        super.attachSession();
        // Runs after the base attach so the session receives the same source the ID3 handler
        // notifies.
        session.setTimedMetadataSource(metadataSource);
    }

    @Override
    public void createSession(RequestCallback<SessionLive> done, RequestCallback<Session.State> error) {
        SessionLive.create(createSessionRequest(done, error), getSessionProperties());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base teardown and clears the handler's marks and track-list listeners.
        id3Handler.reset();
    }
}
