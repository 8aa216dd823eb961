/*
 * Non-linear variant of the Yospace session base. All behaviour comes from the base class except
 * session creation, which builds a SessionNonLinear from the base's callback-wrapping request and
 * session properties.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.ads.yospace.AdUiBridge;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionNonLinear;

public class NonLinearSessionManager extends AbstractYoSpaceSession<SessionNonLinear> {

    public NonLinearSessionManager(WebViewPlayer metadataProcessor, TypedSource source, AdUiBridge uiBridge) {
        super(metadataProcessor, source, uiBridge);
    }

    @Override
    public void createSession(RequestCallback<SessionNonLinear> done, RequestCallback<Session.State> error) {
        SessionNonLinear.create(createSessionRequest(done, error), getSessionProperties());
    }
}
