// Stand-in for the SAP Gigya sign-in SDK (not on Maven Central): a screen-set event.
package com.gigya.android.sdk.ui.plugin;

import java.util.Map;

public class GigyaPluginEvent {
    private final Map<String, Object> eventMap;

    public GigyaPluginEvent(Map<String, Object> eventMap) {
        this.eventMap = eventMap;
    }

    public String getEvent() {
        return (String) eventMap.get("eventName");
    }

    public Map<String, Object> getEventMap() {
        return eventMap;
    }
}
