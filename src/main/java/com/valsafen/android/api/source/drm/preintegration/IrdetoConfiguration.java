/*
 * Adds the Irdeto CRM id, account id, content id, session id and ticket to a pre-integration
 * configuration; none has a setter, so each stays null unless filled when read from JSON.
 */
package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the Irdeto DRM pre-integration, read from the web player's JSON.
 */
public class IrdetoConfiguration extends DRMPreIntegrationConfiguration {
    private String crmId;
    private String accountId;
    private String contentId;
    private String sessionId;
    private String ticket;

    public String getCrmId() {
        return crmId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTicket() {
        return ticket;
    }
}
