package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * Factory for VerizonMedia specific events.
 * Can create a {@link VerizonMediaEvent} from a raw javascript event.
 * @param <E> the type of the generated Java event.
 */
public interface VerizonMediaEventFactory<E extends VerizonMediaEvent> extends EventFactory<E, VerizonMediaImpl> {
}
