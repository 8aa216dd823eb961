/*
 * Checks two ways that the web-view-backed player gets its data. The duration is kept from a
 * durationchange event that the page pushes. Played ranges are requested by evaluating a script
 * whose callback the test answers by hand.
 */
package com.valsafen.android.internal.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewPlayerTest {

    @Test
    public void durationAndPlayedRangesComeFromThePage() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ValsaFenView view = new ValsaFenView(activity, null);
        activity.setContentView(view);
        WebView webView = (WebView) ((ViewGroup) view.findViewById(R.id.theo_player_container)).getChildAt(0);
        ((WebViewHelper) shadowOf(webView).getJavascriptInterface("valsafenWebViewHelper")).onValsaFenCreatedInJS();
        // Drains the work queued for page readiness, so that later scripts are evaluated on the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        Player player = view.getPlayer();

        ((JavaScriptEventDispatcher) shadowOf(webView).getJavascriptInterface("valsafenJsToJavaEventDispatcher"))
                .handleEvent("player", "durationchange", "{\"type\":\"durationchange\",\"date\":1,\"duration\":95.5}");
        // Event handling reaches the player on the main looper, so getDuration reflects 95.5 only
        // after this drain.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(95.5, player.getDuration(), 0.0);

        List<TimeRanges> played = new ArrayList<>();
        player.requestPlayed(played::add);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("AndroidSdkSerializer.timeRangesToArray(player.played)"));
        // Answers the evaluation callback as the page would, with a JSON array of start and end
        // objects, which the player turns into TimeRanges for the listener.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("[{\"start\":0,\"end\":10},{\"start\":30,\"end\":45}]");

        TimeRanges ranges = played.get(0);
        assertEquals(2, ranges.length());
        // Index 1 is the second range, so start 30 and end 45 are expected.
        assertEquals(30, ranges.getStart(1), 0.0);
        assertEquals(45, ranges.getEnd(1), 0.0);
    }
}
