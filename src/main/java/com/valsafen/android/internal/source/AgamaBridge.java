/*
 * Lets JavaScript drive an EMP analytics client: each annotated method is called from script,
 * turns string arguments into the client's enum and configuration types, and forwards them.
 * initialise must run first, since each method that calls the client returns at once while the
 * client is null, and unload sets it back to null. abrSession registers this bridge for activity
 * lifecycle callbacks and exitSession unregisters it; while registered, pause and resume are
 * reported back to script. A device id is read from shared preferences at construction and, if
 * absent, the first id sent to signalDeviceMetadata is stored and reused from then on.
 */
package com.valsafen.android.internal.source;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.source.SourceType;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.analytics.AgamaLogLevel;
import com.valsafen.android.api.source.analytics.AgamaPlayerConfiguration;
import com.valsafen.android.api.source.analytics.AgamaSourceConfiguration;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.internal.util.DeviceInfo;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.gson.GsonHelper;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import lifecycle.LifecycleManager;
import tv.agama.emp.client.Definitions;
import tv.agama.emp.client.EMPClient;
import tv.agama.emp.client.exception.AgamaException;

class AgamaBridge implements LifeCycleListener {

    private static final String TAG = "AgamaBridge";
    /**
     * Preferences file and key that persist the device id across app runs.
     */
    private static final String AGAMA_SHARED_FILE = "AGAMA_SHARED_FILE";
    private static final String AGAMA_DEVICE_ID = "AGAMA_DEVICE_ID";

    /**
     * Null until initialise succeeds and again after unload; every forwarding method checks it
     * first.
     */
    private EMPClient empClient;
    private AgamaPlayerConfiguration agamaPlayerConfiguration;
    private LifecycleManager lifecycleManager;
    private SharedPreferences sharedPreferences;
    private Context context;
    /**
     * Null until an id has been stored, either earlier or by signalDeviceMetadata.
     */
    private String deviceId;
    private JavaScriptExecutor javaScript;

    /**
     * HLS and HLSX both map to APPLE_HLS; null and every other type map to UNDEFINED.
     */
    private Definitions.DsProtocol toDsProtocol(@Nullable SourceType sourceType) {
        if (sourceType == null) return Definitions.DsProtocol.UNDEFINED;
        switch (sourceType) {
            case DASH:
                return Definitions.DsProtocol.MPEG_DASH;
            case HLS:
            case HLSX:
                return Definitions.DsProtocol.APPLE_HLS;
            default:
                return Definitions.DsProtocol.UNDEFINED;
        }
    }

    /**
     * Any level besides the four listed maps to WARNING.
     */
    private Definitions.LogLevel toLogLevel(@NonNull AgamaLogLevel logLevel) {
        switch (logLevel) {
            case INFO:
                return Definitions.LogLevel.INFO;
            case DEBUG:
                return Definitions.LogLevel.DEBUG;
            case ERROR:
                return Definitions.LogLevel.ERROR;
            case FATAL:
                return Definitions.LogLevel.FATAL;
            default:
                return Definitions.LogLevel.WARNING;
        }
    }

    public AgamaBridge(LifecycleManager lifecycleManager, Context context, JavaScriptExecutor javaScriptExecutor) {
        this.lifecycleManager = lifecycleManager;
        this.context = context;
        this.javaScript = javaScriptExecutor;
        this.sharedPreferences = context.getSharedPreferences(AGAMA_SHARED_FILE, Context.MODE_PRIVATE);
        // Null when no id was stored in an earlier run.
        this.deviceId = sharedPreferences.getString(AGAMA_DEVICE_ID, null);
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void abrSession(String typedSourceJSON, String agamaSourceConfigJSON) {
        if (empClient == null) return;

        TypedSource typedSource = GsonHelper.fromJson(typedSourceJSON, TypedSource.class);
        AgamaSourceConfiguration agamaSourceConfig = GsonHelper.fromJson(agamaSourceConfigJSON, AgamaSourceConfiguration.class);
        // Any stream type other than VOD, including null, is reported as LIVE.
        Definitions.DsPlaylistType playListType = agamaSourceConfig.getStreamType() == StreamType.VOD ? Definitions.DsPlaylistType.VOD : Definitions.DsPlaylistType.LIVE;

        // Registered so activity pause and resume during the session reach script; exitSession
        // removes it.
        lifecycleManager.addLifeCycleListener(this);
        // The session always starts in the INITIAL_BUFFERING view state.
        empClient.abrSession(typedSource.getSrc(), toDsProtocol(typedSource.getType()), agamaSourceConfig.getAsset(), playListType, Definitions.ViewStates.INITIAL_BUFFERING);
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void event(String eventName, String data) {
        if (empClient == null) return;

        empClient.event(eventName, data);
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void exitSession() {
        if (empClient == null) return;

        lifecycleManager.removeLifeCycleListener(this);
        empClient.exitSession();
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialise(String agamaPlayerConfigurationJSON) {
        try {
            // Reopened here because unload clears the field.
            sharedPreferences = context.getSharedPreferences(AGAMA_SHARED_FILE, Context.MODE_PRIVATE);
            agamaPlayerConfiguration = GsonHelper.fromJson(agamaPlayerConfigurationJSON, AgamaPlayerConfiguration.class);
            AgamaLogLevel logLevel = agamaPlayerConfiguration.getLogLevel();
            // Uses the mapped log level when the configuration gives one, otherwise the client's
            // default constructor.
            empClient = logLevel != null ? new EMPClient(agamaPlayerConfiguration.getConfig(), toLogLevel(logLevel)) : new EMPClient(agamaPlayerConfiguration.getConfig());
        } catch (AgamaException e) {
            // The EMP client is left unchanged when creation fails.
        }
    }

    @Override
    public void onTPVActivityPause() {
        javaScript.execute("agamaUpwardBridge.goingToBackground();");
    }

    @Override
    public void onTPVActivityResume() {
        javaScript.execute("agamaUpwardBridge.comingToForeground();");
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setMeasurement(String measurement, int value) {
        if (empClient == null) return;

        // The name must match a Measurement constant exactly; valueOf throws
        // IllegalArgumentException otherwise.
        empClient.setMeasurement(Definitions.Measurement.valueOf(measurement), value);
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setSessionMetadataNumber(String metadata, int info) {
        if (empClient == null) return;

        // Number overload; the string variant below targets the same metadata key enum.
        empClient.setSessionMetadata(Definitions.SessionMetadata.valueOf(metadata), info);
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setSessionMetadataString(String metadata, String info) {
        if (empClient == null) return;

        empClient.setSessionMetadata(Definitions.SessionMetadata.valueOf(metadata), info);
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void shutdown(String shutDownType) {
        if (empClient == null) return;


        // Only "shutdown_normal_shutdown" is acted on; any other string does nothing.
        switch (shutDownType) {
            case "shutdown_normal_shutdown":
                empClient.shutdown(Definitions.ShutdownType.NORMAL_SHUTDOWN);
                break;
        }
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void signalDeviceMetadata(String jsDeviceID, String integrationVersion, String buildDate) {
        if (empClient == null) return;

        // The first id wins: once stored it is kept, and later values from script are ignored,
        // also in later runs because the constructor loads it.
        if (deviceId == null) {
            deviceId = jsDeviceID;
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putString(AGAMA_DEVICE_ID, deviceId);
            // apply writes in the background, so the stored value may land after this method
            // returns.
            sharedPreferencesEditor.apply();
        }

        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_ID, deviceId);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_TYPE, DeviceInfo.getDeviceType(context));
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_MANUFACTURER, Build.MANUFACTURER);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_MODEL, Build.MODEL);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_IP, DeviceInfo.getIPaddress());
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_OS, "Android");
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.DEVICE_OS_VERSION, DeviceInfo.getOSMajorMinorPatch());
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.PLAYER, "ValsaFen");
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.PLAYER_VERSION, "4.11.0");
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.EMPCLIENT_INTEGRATION_VERSION, integrationVersion);
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.EMPCLIENT_INTEGRATION_BUILDDATE, buildDate);
        // Application name and version from the configuration take priority; device lookups are
        // used only when those are null.
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.APPLICATION, agamaPlayerConfiguration.getApplication() == null ? DeviceInfo.getApplicationName(context) : agamaPlayerConfiguration.getApplication());
        empClient.setDeviceMetadata(Definitions.DeviceMetadata.APPLICATION_VERSION, agamaPlayerConfiguration.getApplicationVersion() == null ? DeviceInfo.getApplicationVersion(context) : agamaPlayerConfiguration.getApplicationVersion());
        // The connection type is sent only when one can be determined.
        if (DeviceInfo.getConnectionType(context) != null) {
            empClient.setDeviceMetadata(Definitions.DeviceMetadata.DATA_CONNECTION_TYPE, DeviceInfo.getConnectionType(context));
        }
        // The account id is sent only when the configuration provides one.
        if (agamaPlayerConfiguration.getUserAccountID() != null) {
            empClient.setDeviceMetadata(Definitions.DeviceMetadata.USER_ACCOUNT_ID, agamaPlayerConfiguration.getUserAccountID());
        }
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // Stops all forwarding until initialise runs again, which also reopens the preferences.
        empClient = null;
        sharedPreferences = null;
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void viewStateChanged(String viewState) {
        if (empClient == null) return;

        // viewState must be the exact name of a ViewStates constant.
        empClient.viewStateChanged(Definitions.ViewStates.valueOf(viewState));
    }

    @android.webkit.JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void viewStateExtended(String viewState, String label, String value) {
        if (empClient == null) return;

        empClient.viewStateExtended(Definitions.ViewStates.valueOf(viewState), label, value);
    }
}
