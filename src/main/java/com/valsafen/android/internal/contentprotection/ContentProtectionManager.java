/*
 * Keeps a registry of ContentProtectionIntegrationInits, announces each one to the script side,
 * and builds integrations when script code asks for them. The constructor exposes the manager as a
 * bridge object, registers every init the provider already holds, then subscribes to later ones.
 * Each registration stores the init under a numeric id and runs a script that registers the
 * integration id and key system with a factory call bound to that id. Script code passes that id
 * back to buildContentProtectionIntegration, which returns a ContentProtectionJsInterface sharing
 * this manager's callback handler. onDestroy ends the subscription.
 */
package com.valsafen.android.internal.contentprotection;

import android.webkit.JavascriptInterface;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ResultCallback;
import com.valsafen.android.internal.util.gson.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The {@link ContentProtectionManager ContentProtectionManager} is
 * responsible for sending {@link ContentProtectionIntegrationInit
 * ContentProtectionIntegrationInits} to javascript, sending received
 * {@link com.valsafen.android.api.contentprotection.ContentProtectionIntegration
 * ContentProtectionIntegrations} back to native.
 */
public class ContentProtectionManager {

    /**
     * Static entry point the provider callback uses to reach the private registerIntegrationInit
     * of a given manager.
     */
    public static void registerInitOn(ContentProtectionManager targetManager,
                                      ContentProtectionIntegrationInit init) {
        targetManager.registerIntegrationInit(init);
    }

    /**
     * Name under which this manager is exposed to script code.
     */
    private static final String CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE = "contentProtectionIntegrationDownwardBridge";

    private static final String CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER = "contentProtectionIntegrationCallbackHandler";

    /**
     * Maps the ids handed to script code back to their inits; entries are only added, never
     * removed.
     */
    private final Map<Integer, ContentProtectionIntegrationInit> idToInit = new HashMap<>();

    private final JavaScriptExecutor javaScript;

    private final NoOpContentProtectionIntegrationManager initProvider;

    private final JavaScriptCallbackHandler callbackHandler;

    private final ResultCallback<ContentProtectionIntegrationInit> integrationInitResultCallback;

    public ContentProtectionManager(JavaScriptExecutor javaScript,
                                    NoOpContentProtectionIntegrationManager initProvider) {
        this.javaScript = javaScript;
        this.initProvider = initProvider;
        callbackHandler = new JavaScriptCallbackHandler(javaScript, CONTENT_PROTECTION_INTEGRATION_CALLBACK_HANDLER);
        javaScript.addJavaScriptInterface(this, CONTENT_PROTECTION_INTEGRATION_DOWNWARD_BRIDGE);
        integrationInitResultCallback = new ResultCallback<ContentProtectionIntegrationInit>() {
            @Override
            public void onResult(ContentProtectionIntegrationInit contentProtectionIntegrationInit) {
                registerInitOn(ContentProtectionManager.this, contentProtectionIntegrationInit);
            }
        };

        // Existing inits are registered before the callback is added, so each init known at
        // construction gets its id in the provider's iteration order.
        for (ContentProtectionIntegrationInit init : initProvider.getContentProtectionIntegrationInits()) {
            registerIntegrationInit(init);
        }
        this.initProvider.addIntegrationInitCallback(integrationInitResultCallback);
    }

    /**
     * Called from javascript to build an integration for a registered init.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public ContentProtectionJsInterface buildContentProtectionIntegration(int initId, String drmConfigurationJson) {
        // An id never handed out by registerIntegrationInit finds no entry and fails here.
        ContentProtectionIntegrationInit init = idToInit.get(initId);
        if (init == null) {
            throw new IllegalArgumentException("No ContentProtectionIntegrationInit exists with the given id.");
        }

        try {
            DRMConfiguration drmConfiguration = GsonHelper.fromJson(drmConfigurationJson, DRMConfiguration.class);
            ContentProtectionIntegration integration = init.buildContentProtectionIntegration(drmConfiguration);
            return new ContentProtectionJsInterface(integration, callbackHandler);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not deserialize DRMConfiguration.");
        }
    }

    private void registerIntegrationInit(ContentProtectionIntegrationInit init) {
        // Because entries are never removed, the map size is the next free id: the first init gets
        // 0, the second gets 1, and so on.
        int id = idToInit.size();
        idToInit.put(id, init);

        // The key system is inserted through its toString, and the id is written unquoted, so it
        // reaches the script as a number.
        String jsCreateContentProtectionIntegrationInit =
                String.format(
                        "ValsaFen.registerContentProtectionIntegration(" +
                                "\"%s\"," +
                                "\"%s\"," +
                                "contentProtectionIntegrationUpwardBridge.createContentProtectionIntegration(%s)" +
                                ");",
                        init.getIntegrationId(),
                        init.getKeySystem(),
                        id);
        javaScript.execute(jsCreateContentProtectionIntegrationInit);
    }

    /**
     * Only the provider subscription is removed; registered inits and the bridge object stay in
     * place.
     */
    public void onDestroy() {
        initProvider.removeIntegrationInitCallback(integrationInitResultCallback);
    }
}
