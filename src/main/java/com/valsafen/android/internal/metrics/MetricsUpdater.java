/*
 * Polls the player's script-side metrics while playback runs and keeps the latest result as a
 * MetricsImpl. The constructor registers handlers: a PLAY event starts a Timer if none exists, and
 * it calls updateMetrics at once and then every 2000 ms. An ENDED event cancels and clears that
 * timer. As a source change preprocessor, it clears the snapshot and passes the description on
 * unchanged, so getMetrics returns null until the next poll completes.
 */
package com.valsafen.android.internal.metrics;

import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.AsyncSourceChangePreProcessor;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.json.exception.JsonObjectWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class MetricsUpdater implements AsyncSourceChangePreProcessor {

    /**
     * This value is the Timer period in milliseconds.
     */
    private static final int METRICS_TIMER_PERIOD = 2000;

    /**
     * Null before the first poll result arrives and again after each source change.
     */
    private MetricsImpl metrics = null;

    /**
     * Non-null only while polling is scheduled; the PLAY handler checks it so a repeated PLAY does
     * not start a second timer.
     */
    private Timer metricsTimer = null;
    private final WebViewPlayer player;

    public MetricsUpdater(WebViewPlayer player) {
        this.player = player;

        registerEventProcessors();
    }

    public MetricsImpl getMetrics() {
        return metrics;
    }

    /**
     * Receive the source descriptions
     *
     * @param description the new source that has been done requesting
     * @param callback    the callback to call with the source description to change to
     */
    @Override
    public void handleNewSource(SourceDescription description, RequestCallback<SourceDescription> callback) {
        metrics = null;
        // The callback runs at once with the same description, so this step never alters or delays
        // the new source.
        callback.handleResult(description);
    }

    public void resetMetricsTimer() {
        if (metricsTimer != null) {
            // Cancelling stops future runs, but a poll already in flight can still store a
            // snapshot after this.
            metricsTimer.cancel();
            // Clearing the field is required because a cancelled Timer cannot be scheduled again,
            // so the next PLAY must create a new one.
            metricsTimer = null;
        }
    }

    public void setMetrics(MetricsImpl metrics) {
        this.metrics = metrics;
    }

    public void updateMetrics() {
        // If getJsRef returned "p", the evaluated expression would be "p.metrics"; the result
        // arrives as a string in the callback.
        player.getJavaScript().execute(player.getJsRef() + ".metrics", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

                // A result of null or the text "null" makes Gson return null, which clears the
                // stored snapshot.
                MetricsImpl metrics = new Gson().fromJson(value, MetricsImpl.class);
                MetricsUpdater.this.metrics = metrics;
            }
        });
    }

    private void registerEventProcessors() {
        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {

            @Override
            public void handle(PlayEvent event, JsonObjectWrapper eventJSON) {
                if (metricsTimer == null) {
                    // Tasks run on the Timer's own thread, so updateMetrics is called off the main
                    // thread.
                    metricsTimer = new Timer();

                    // A delay of 0 makes the first poll run right away, followed by one every
                    // METRICS_TIMER_PERIOD.
                    metricsTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            updateMetrics();
                        }
                    }, 0, METRICS_TIMER_PERIOD);
                }
            }
        });

        player.getPlayerEventDispatcher().addEventProcessor(player, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
            @Override
            public void handle(EndedEvent event, JsonObjectWrapper eventJSON) {
                // Only ENDED stops polling here; the last snapshot stays readable through
                // getMetrics.
                resetMetricsTimer();
            }
        });
    }
}
