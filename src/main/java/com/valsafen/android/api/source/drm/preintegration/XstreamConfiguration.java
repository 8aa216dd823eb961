/*
 * Adds the Xstream session id, stream id and ticket acquisition URL; with no setters, each is null
 * unless filled when read from JSON.
 */
package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the Xstream DRM pre-integration, read from the web player's JSON.
 */
public class XstreamConfiguration extends DRMPreIntegrationConfiguration {
    private String sessionId;
    private String streamId;
    private String ticketAcquisitionUrl;

    public String getSessionId() {
        return sessionId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTicketAcquisitionUrl() {
        return ticketAcquisitionUrl;
    }
}
