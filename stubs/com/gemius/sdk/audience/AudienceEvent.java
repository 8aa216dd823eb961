// Stand-in for the Gemius audience SDK (not on Maven Central): one audience hit. The measurement
// service is not rebuilt: sendEvent logs the hit it would send.
package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

import com.gemius.sdk.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public class AudienceEvent extends BaseEvent {
    private String scriptIdentifier;
    private EventType eventType;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    public AudienceEvent(Context context) {
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public void sendEvent() {
        if (!Config.isUserTrackingEnabled()) return;
        Log.i("Gemius", eventType + " to " + AudienceConfig.getSingleton().getHitCollectorHost()
                + " script " + scriptIdentifier + " " + extraParameters);
    }
}
