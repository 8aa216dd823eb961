// Stand-in for the Gemius audience SDK (not on Maven Central): audience settings.
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }
}
