/*
 * Live preplay response that adds no fields, so it stores, compares and hashes only what
 * PreplayResponseBase holds, yet stays unequal to other subclasses.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayLiveResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;

public class PreplayLiveResponseImpl extends PreplayResponseBase implements VerizonMediaPreplayLiveResponse {
    public PreplayLiveResponseImpl(VerizonMediaPreplayResponseType type, String playURL, String prefix, String sessionId, ResponseDrmImpl drm) {
        super(type, playURL, prefix, sessionId, drm);
    }
}
