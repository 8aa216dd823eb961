/*
 * Intercepts each new source before the player loads it. If any typed source carries a Yospace
 * SSAI description, a Yospace session is created for it and the source is swapped for a copy
 * pointing at the session's player URL. handleNewSource first tears down any previous session. It
 * then answers its callback with either the rewritten source or the original one, which is used on
 * failure or when no Yospace description is present. One AdUiBridge is registered with the
 * JavaScript executor at construction and shared by every session.
 */
package com.valsafen.android.internal.ads.yospace;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.SsaiDescription;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.ads.yospace.session.YoSpaceSessionCallback;
import com.valsafen.android.internal.ads.yospace.session.AbstractYoSpaceSession;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.source.SourceDescriptionCopier;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.yospace.android.hls.analytic.Session;

public class YoSpaceSourcePreProcessor implements AsyncSourceChangePreProcessor {
    private final JavaScriptExecutor javascript;
    private WebViewPlayer player;
    /**
     * Null until the first Yospace source arrives. After that it is replaced on each Yospace
     * source.
     */
    private AbstractYoSpaceSession sessionManager;
    private final YoSpaceSessionCallback sessionInitCallback;
    private final AdUiBridge uiBridge;

    /**
     * Null-safe: a null source counts as having no Yospace source.
     */
    public boolean hasYoSpaceSource(SourceDescription source) {
        return source != null
                && findYoSpaceSource(source) != null;
    }

    /**
     * Reports the session outcome to sessionInitCallback first, then passes callback either the
     * rewritten source or null. Null means no session was made.
     */
    private void requestYoSpaceSession(final SourceDescription source, final RequestCallback<SourceDescription> callback) {
        final TypedSource yospaceTypedSource = findYoSpaceSource(source);
        if (yospaceTypedSource != null) {
            // A fresh session manager is created for each request and is bound to the player and
            // to the shared uiBridge.
            sessionManager = AbstractYoSpaceSession.create(player, yospaceTypedSource, uiBridge);
            sessionManager.createSession(
                    new RequestCallback<Session>() {
                        @Override
                        public void handleResult(Session session) {
                            sessionInitCallback.onSessionInitDone(Session.State.INITIALISED);
                            // Builds the updated description from the original description, the
                            // matched typed source and the session's player URL.
                            // sessionInitCallback has already heard INITIALISED before the caller
                            // receives this result.
                            final SourceDescription updatedSource = SourceDescriptionCopier.createCopyWithOtherSource(source, yospaceTypedSource, session.getPlayerUrl());
                            callback.handleResult(updatedSource);
                        }
                    },
                    new RequestCallback<Session.State>() {
                        @Override
                        public void handleResult(Session.State result) {
                            // On failure the received state is forwarded unchanged. The null
                            // result tells handleNewSource to fall back to the original source.
                            sessionInitCallback.onSessionInitDone(result);
                            callback.handleResult(null);
                        }
                    });

        } else {
            // No YoSpaceSource in the source description
            callback.handleResult(null);
        }
    }

    public YoSpaceSourcePreProcessor(WebViewPlayer player, JavaScriptExecutor javascript,
                                     @NonNull YoSpaceSessionCallback sessionInitCallback) {
        this.player = player;
        this.javascript = javascript;
        this.sessionInitCallback = sessionInitCallback;
        uiBridge = new AdUiBridge(javascript);
        // The page reaches reportAdClick through the name yoSpaceClickTracker, so this name has to
        // match what the page's script calls.
        javascript.addJavaScriptInterface(uiBridge, "yoSpaceClickTracker");
    }

    private TypedSource findYoSpaceSource(SourceDescription source) {
        // SourceDescription can contain several sources, and each source can have an associated
        // YoSpaceDescription.
        // First YoSpaceDescription found in the source description will be used to build
        // the yospace session
        for (TypedSource tSource : source.getSources()) {
            SsaiDescription ssai = tSource.getSsai();
            // Only the SSAI type decides the match. A typed source with no SSAI or with another
            // SSAI kind is skipped.
            if (ssai != null && ssai instanceof YoSpaceDescription) {
                return tSource;
            }
        }
        // Returns null when no typed source has a Yospace description. The loop calls
        // source.getSources(), so source must not be null here.
        return null;
    }

    public void destroySession() {
        // Does nothing before the first Yospace source. Otherwise it destroys the most recently
        // created manager, whose reference is kept.
        if (sessionManager != null) {
            sessionManager.destroy();
        }
    }

    public Session getSession() {
        // This needs a Yospace source to have been handled earlier, because sessionManager is null
        // until then.
        return sessionManager.getSession();
    }

    @Override
    public void handleNewSource(final SourceDescription source, final RequestCallback<SourceDescription> callback) {
        // get rid of any previous session
        destroySession();

        // For example, a description with no Yospace entry goes straight to the callback
        // unchanged. A description with one makes the callback wait for session creation.
        if (hasYoSpaceSource(source)) {
            requestYoSpaceSession(source, new RequestCallback<SourceDescription>() {
                @Override
                public void handleResult(SourceDescription result) {
                    // A null result means no session exists, so the player receives the source
                    // exactly as it came in.
                    if (result != null) {
                        callback.handleResult(result);
                    } else {
                        callback.handleResult(source);
                    }
                }
            });
        } else {
            callback.handleResult(source);
        }
    }
}
