/*
 * Drives a ValsaFenView inside a Robolectric activity and checks both directions of its bridge to
 * the embedded web view. Java calls become JavaScript evaluated on the page, and events that the
 * page reports through a JavaScript interface come back as typed Java events. Each test gets a
 * fresh activity, view and web view from setUp. The page never really runs, so its load is
 * signalled by calling the helper interface directly and then draining the main looper.
 */
package com.valsafen.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.valsafen.android.R;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.api.source.drm.KeySystemConfiguration;
import com.valsafen.android.internal.event.JavaScriptEventDispatcher;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ValsaFenViewTest {

    private ValsaFenView view;
    private WebView webView;

    @Before
    public void setUp() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        view = new ValsaFenView(activity, null);
        activity.setContentView(view);
        // The web view is expected to be the first child of the player container, and the cast
        // fails if anything else sits there.
        webView = (WebView) ((ViewGroup) view.findViewById(R.id.theo_player_container)).getChildAt(0);
    }

    /**
     * The page announces itself through the web view helper once it has loaded.
     */
    private void pageLoaded() {
        ((WebViewHelper) shadowOf(webView).getJavascriptInterface("valsafenWebViewHelper")).onValsaFenCreatedInJS();
        // Work that the view posts once the page reports readiness runs on the main looper, so the
        // looper must be drained before the evaluated script can be read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drmSourceIsSentToThePageAndItsPlayEventReachesTheListener() {
        Player player = view.getPlayer();
        // The builder chain nests the source, the typed source and the DRM configuration; each
        // value given here is then searched for by name in the serialized JSON below.
        player.setSource(new SourceDescription.Builder(new TypedSource.Builder("https://media.example/stream.mpd")
                .type(SourceType.DASH)
                .drm(new DRMConfiguration.Builder()
                        .customIntegrationId("test_drm_id")
                        .integrationParameters(Collections.singletonMap("contentId", "asset-7"))
                        .widevine(new KeySystemConfiguration.Builder("https://licence.example/widevine").build())
                        .build())
                .build()).build());

        // Nothing reaches the page before it has loaded; then the queued scripts run in order.
        assertEquals(null, shadowOf(webView).getLastEvaluatedJavascript());
        pageLoaded();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("valsafenSdkUtils.setSource("));
        assertTrue(script, script.contains("\"src\":\"https://media.example/stream.mpd\""));
        // SourceType.DASH is expected to serialize as its MIME type, not as the enum name.
        assertTrue(script, script.contains("\"type\":\"application/dash+xml\""));
        assertTrue(script, script.contains("\"customIntegrationId\":\"test_drm_id\""));
        assertTrue(script, script.contains("\"contentId\":\"asset-7\""));
        // The URL given to KeySystemConfiguration.Builder for Widevine comes out under
        // licenseAcquisitionURL.
        assertTrue(script, script.contains("\"licenseAcquisitionURL\":\"https://licence.example/widevine\""));

        List<PlayEvent> events = new ArrayList<>();
        player.addEventListener(PlayerEventTypes.PLAY, events::add);

        JavaScriptEventDispatcher pageEvents =
                (JavaScriptEventDispatcher) shadowOf(webView).getJavascriptInterface("valsafenJsToJavaEventDispatcher");
        // Acts as the page reporting a play event: the first two arguments pick the target and the
        // event type, and the third is the event JSON, with date in epoch milliseconds as the
        // getDate assertion shows.
        pageEvents.handleEvent("player", "play", "{\"type\":\"play\",\"date\":1700000000000,\"currentTime\":12.5}");
        // Listeners are reached through the main looper, so it is drained before the events are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        assertEquals(12.5, events.get(0).getCurrentTime(), 0.0);
        assertEquals(1700000000000L, events.get(0).getDate().getTime());
        // The same play event also updates the player's paused state.
        assertFalse(player.isPaused());
    }

    @Test
    public void theWebViewLoadsThePlayerPageFromTheAssets() throws IOException {
        // The URL that the web view was told to load during setUp is replayed through the web view
        // client, which serves the player page itself.
        Uri pageUrl = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        WebResourceResponse response = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(pageUrl));

        assertNotNull(response);
        assertEquals("encrypted-media *", response.getResponseHeaders().get("Feature-Policy"));
        String page = read(response.getData());
        assertTrue(page.contains("window.valsafenSdkUtils"));
        assertTrue(page.contains("video.controls = !false;"));
        // No placeholder marker ending in _GOES_HERE may remain in the served page.
        assertFalse(page.contains("_GOES_HERE"));
        // Other requests are left to the web view.
        assertEquals(null, shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView,
                request(Uri.parse("https://media.example/stream.mpd"))));
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and decodes all the bytes as UTF-8 at once,
     * so a multi-byte character split across two chunks still decodes correctly.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Builds a minimal WebResourceRequest for the URL; the other answers describe a plain
     * main-frame GET with no headers, redirect or gesture.
     */
    private static WebResourceRequest request(Uri url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return url;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
