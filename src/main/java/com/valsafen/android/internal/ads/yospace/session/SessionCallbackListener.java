package com.valsafen.android.internal.ads.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

/**
 * Handles the callback from Yospace Session manager.
 * If the Session is initialised, the done callback is called with it.
 * Otherwise the error callback is called with the session state.
 *
 * @param <T> The Yospace Session derivative.
 */
public class SessionCallbackListener<T extends Session> implements EventListener<Session> {
    private static final String TAG = "e";
    private final RequestCallback<T> doneCallback;
    private final RequestCallback<Session.State> errorCallback;

    public SessionCallbackListener(RequestCallback<T> doneCallback, RequestCallback<Session.State> errorCallback) {
        this.doneCallback = doneCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void handle(Event<Session> event) {
        Session eventPayload = event.getPayload();
        // A null payload or state throws here before any callback runs.
        switch (eventPayload.getState()) {
            case INITIALISED:
                // Unchecked cast: T must match the session type the request was created for, or
                // the caller fails later.
                doneCallback.handleResult((T) eventPayload);
                break;
            case NO_ANALYTICS:
                errorCallback.handleResult(Session.State.NO_ANALYTICS);
                break;
            case NOT_INITIALISED:
                errorCallback.handleResult(Session.State.NOT_INITIALISED);
                break;
            // Any other state still goes to the error callback, so exactly one callback runs per
            // event.
            default:
                String message = "Unknown session state: " + eventPayload.getState();
                errorCallback.handleResult(eventPayload.getState());
        }
    }
}
