/*
 * Checks the content-protection bridge between the player page and Java integrations registered on
 * the shared global. setUp registers a factory for Widevine under an integration id. Each test
 * then builds a player view, signals that its page has loaded and takes the bridge object from the
 * web view's JavaScript interfaces. The page asks the bridge to build an integration from a
 * registration index and a DRM configuration JSON. The integration's answers go back to the page
 * as evaluated JavaScript calls that carry the callback id.
 */
package com.valsafen.android.internal.contentprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.internal.global.GlobalImpl;
import com.valsafen.android.internal.webview.WebViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ContentProtectionJsInterfaceTest {

    /**
     * The DRM configuration JSON as the page would pass it; its integrationParameters supply the
     * contentId that the registered integration reads.
     */
    private static final String DRM_CONFIGURATION = "{\"integration\":\"custom\",\"customIntegrationId\":\"test_drm_id\","
            + "\"integrationParameters\":{\"contentId\":\"asset-7\"},"
            + "\"widevine\":{\"licenseAcquisitionURL\":\"https://licence.example/widevine\"}}";

    private ComponentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The integration adds the content id of its DRM configuration as a token header.
        ValsaFenGlobal.getSharedInstance(activity).registerContentProtectionIntegration("test_drm_id", KeySystemId.WIDEVINE,
                configuration -> new ContentProtectionIntegration() {
                    @Override
                    public void onLicenseRequest(Request request, LicenseRequestCallback callback) {
                        // Changes the request's header map in place and hands the same request
                        // back through callback.request, which passes it on to the page as the
                        // test below shows.
                        request.getHeaders().put("Authorization", "token-for-" + configuration.getIntegrationParameters().get("contentId"));
                        callback.request(request);
                    }
                });
    }

    /**
     * Each call creates a new view and replaces the activity's content with it, so a test should
     * work with only one web view.
     */
    private WebView playerWebView() {
        ValsaFenView view = new ValsaFenView(activity, null);
        activity.setContentView(view);
        WebView webView = (WebView) ((ViewGroup) view.findViewById(R.id.theo_player_container)).getChildAt(0);
        ((WebViewHelper) shadowOf(webView).getJavascriptInterface("valsafenWebViewHelper")).onValsaFenCreatedInJS();
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    /**
     * The page refers to a registered integration by its place in the registrations.
     */
    private int initId() {
        // Counts positions in the order the provider returns its inits; for example, if the test
        // integration is the third registration, the id is 2.
        int id = 0;
        for (ContentProtectionIntegrationInit init : GlobalImpl.getSharedInstance(activity)
                .getContentProtectionIntegrationInitProvider().getContentProtectionIntegrationInits()) {
            if (init.getIntegrationId().equals("test_drm_id")) {
                return id;
            }
            id++;
        }
        // Reaching this point means the registration made in setUp is not among the inits.
        throw new AssertionError("not registered");
    }

    @Test
    public void licenceRequestOfThePageGetsTheHeadersOfTheRegisteredIntegration() {
        WebView webView = playerWebView();
        ContentProtectionManager bridge =
                (ContentProtectionManager) shadowOf(webView).getJavascriptInterface("contentProtectionIntegrationDownwardBridge");

        ContentProtectionJsInterface integration = bridge.buildContentProtectionIntegration(initId(), DRM_CONFIGURATION);
        String body = Base64.encodeToString("challenge".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The 4 is a callback id, echoed as the first argument of the handler call so that the
        // answer can be matched to this request.
        integration.onLicenseRequest("{\"url\":\"https://licence.example/widevine\",\"method\":\"POST\",\"headers\":{},"
                + "\"body\":\"" + body + "\"}", 4);

        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "contentProtectionIntegrationCallbackHandler.handle(4,\"request\",";
        assertTrue(script, script.startsWith(prefix));
        // The request reaches the page as a JSON string literal that holds JSON. The slice drops
        // the prefix and the closing parenthesis, the first parse unquotes the string, and the
        // second parse reads the object.
        String requestJson = JsonParser.parseString(script.substring(prefix.length(), script.length() - 1)).getAsString();
        JsonObject request = JsonParser.parseString(requestJson).getAsJsonObject();
        assertEquals("https://licence.example/widevine", request.get("url").getAsString());
        assertEquals("POST", request.get("method").getAsString());
        assertEquals("token-for-asset-7", request.getAsJsonObject("headers").get("Authorization").getAsString());
        // The body is Base64 on both sides, and decoding it must give back the original challenge
        // bytes.
        assertEquals("challenge", new String(Base64.decode(request.get("body").getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void integrationThatWasNeverRegisteredIsRefused() {
        ContentProtectionManager bridge = (ContentProtectionManager) shadowOf(playerWebView())
                .getJavascriptInterface("contentProtectionIntegrationDownwardBridge");

        // Ids are positions among the registrations, so -1 matches none and the bridge refuses it.
        assertThrows(IllegalArgumentException.class, () -> bridge.buildContentProtectionIntegration(-1, DRM_CONFIGURATION));
    }
}
