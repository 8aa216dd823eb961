/*
 * Raw-typed parent of the asset-info, ping and preplay response events. It only forwards the type
 * and timestamp to VerizonMediaBaseEvent.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;

import java.util.Date;

public abstract class VerizonMediaResponseEventBase extends VerizonMediaBaseEvent {

    public VerizonMediaResponseEventBase(EventType type, Date timestamp) {
        super(type, timestamp);
    }
}
