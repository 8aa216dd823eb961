/*
 * Builds date range cues from JSON the way the page hands them over, and checks how their custom
 * attributes are read. pageEvents starts a Robolectric activity that holds a ValsaFenView, takes
 * the WebView at the front of its container and returns the JavaScript interface added to that
 * WebView. cue passes that dispatcher, a fixed reference and the parsed JSON to
 * TextTrackCueFactory for a DATERANGE track. Both cues in the test share one dispatcher.
 */
package com.valsafen.android.internal.player.track.texttrack.cue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Date range cues of an HLS stream, as the page reports them on a date range text track. */
@RunWith(RobolectricTestRunner.class)
public class DateRangeCueTest {

    /** The page's event dispatcher, through which a date range track builds the cues the page adds. */
    private static JavaScriptEventDispatcher pageEvents() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ValsaFenView view = new ValsaFenView(activity, null);
        activity.setContentView(view);
        // The cast works only while the WebView is the container's first child; anything else
        // there throws ClassCastException.
        WebView webView = (WebView) ((ViewGroup) view.findViewById(R.id.theo_player_container)).getChildAt(0);
        // Robolectric's WebView shadow gives back the object that was added under this interface
        // name.
        return (JavaScriptEventDispatcher) shadowOf(webView).getJavascriptInterface("valsafenJsToJavaEventDispatcher");
    }

    private static DateRangeCue cue(JavaScriptEventDispatcher pageEvents, String json) throws Exception {
        // The cast assumes the factory builds a DateRangeCue for the DATERANGE type.
        return (DateRangeCue) TextTrackCueFactory.createTextTrackCue(pageEvents, "cue-ref", new JSONObject(json), TextTrackType.DATERANGE);
    }

    @Test
    public void customAttributesAreReadTypedAndACueWithoutThemHasNone() throws Exception {
        JavaScriptEventDispatcher pageEvents = pageEvents();
        DateRangeCue withAttributes = cue(pageEvents, "{\"id\":\"ad-1\",\"uid\":1,\"startTime\":10,\"endTime\":40,"
                + "\"startDate\":\"2024-05-01T19:00:00Z\",\"customAttributes\":{"
                + "\"X-AD-ID\":{\"type\":\"daterange-ca-type_string\",\"value\":\"spot-7\"},"
                + "\"X-SLOT\":{\"type\":\"daterange-ca-type_number\",\"value\":2}}}");
        // Each attribute is read by its type tag, so the string entry comes back as "spot-7" and
        // the number 2 comes back as 2.0.
        assertEquals("spot-7", withAttributes.getCustomAttributes().getString("X-AD-ID"));
        assertEquals(2.0, withAttributes.getCustomAttributes().getDouble("X-SLOT"), 0.0);

        DateRangeCue without = cue(pageEvents, "{\"id\":\"ad-2\",\"uid\":2,\"startTime\":50,\"endTime\":80,"
                + "\"startDate\":\"2024-05-01T19:01:00Z\"}");
        // Without a customAttributes key the cue still has an attributes object: a missing name
        // reads as null and its map is empty.
        assertNull(without.getCustomAttributes().getString("X-AD-ID"));
        assertTrue(without.getCustomAttributes().asMap().isEmpty());
    }
}
