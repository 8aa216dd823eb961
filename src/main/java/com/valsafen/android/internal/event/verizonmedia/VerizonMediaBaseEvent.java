/*
 * Common parent for the VerizonMedia events. It adds no state or behaviour and only ties
 * BasicEvent's type and timestamp to the VerizonMediaEvent interface.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.internal.event.BasicEvent;

import java.util.Date;

public abstract class VerizonMediaBaseEvent<E extends VerizonMediaEvent<E>> extends BasicEvent<E> implements VerizonMediaEvent<E> {
    public VerizonMediaBaseEvent(EventType<E> type, Date timestamp) {
        super(type, timestamp);
    }
}
