/*
 * Holds one registry of ad event types and fills it while the class initialises. Each public
 * constant is built as a SimpleEventType from the web player's event name and the factory of the
 * matching implementation class, then passed through register, and the constant keeps whatever
 * register returns. Callers pass the constants to add or remove listeners, and getRegistry gives
 * the whole set. Reading any constant or calling getRegistry initialises the class, so all ten
 * types are registered together.
 */
package com.valsafen.android.api.event.ads;

import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.SimpleEventType;
import com.valsafen.android.internal.event.ads.AdBeginEventImpl;
import com.valsafen.android.internal.event.ads.AdBreakBeginEventImpl;
import com.valsafen.android.internal.event.ads.AdBreakEndEventImpl;
import com.valsafen.android.internal.event.ads.AdEndEventImpl;
import com.valsafen.android.internal.event.ads.AdErrorEventImpl;
import com.valsafen.android.internal.event.ads.AdFirstQuartileEventImpl;
import com.valsafen.android.internal.event.ads.AdImpressionEventImpl;
import com.valsafen.android.internal.event.ads.AdLoadedEventImpl;
import com.valsafen.android.internal.event.ads.AdMidpointEventImpl;
import com.valsafen.android.internal.event.ads.AdThirdQuartileEventImpl;

/**
 * The event types of the ads.
 */
public class AdsEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<AdEvent, Ads> registry = new EventTypeRegistry<>();

    /**
     * This returns the registry field itself, which by then holds every type registered below,
     * because static initialisation finishes before the method runs.
     */
    public static EventTypeRegistry<AdEvent, Ads> getRegistry() {
        return registry;
    }

    /**
     * Ad types are built from a name and a factory only, while some cache, task-list and player
     * types also pass a JS processor function.
     */
    public static final EventType<AdBeginEvent> AD_BEGIN = registry.register(
            new SimpleEventType<AdBeginEvent, Ads>("adbegin", AdBeginEventImpl.FACTORY));

    public static final EventType<AdEndEvent> AD_END = registry.register(
            new SimpleEventType<AdEndEvent, Ads>("adend", AdEndEventImpl.FACTORY));

    public static final EventType<AdErrorEvent> AD_ERROR = registry.register(
            new SimpleEventType<AdErrorEvent, Ads>("aderror", AdErrorEventImpl.FACTORY));

    public static final EventType<AdFirstQuartileEvent> AD_FIRST_QUARTILE = registry.register(
            new SimpleEventType<AdFirstQuartileEvent, Ads>("adfirstquartile", AdFirstQuartileEventImpl.FACTORY));

    public static final EventType<AdImpressionEvent> AD_IMPRESSION = registry.register(
            new SimpleEventType<AdImpressionEvent, Ads>("adimpression", AdImpressionEventImpl.FACTORY));

    public static final EventType<AdLoadedEvent> AD_LOADED = registry.register(
            new SimpleEventType<AdLoadedEvent, Ads>("adloaded", AdLoadedEventImpl.FACTORY));

    public static final EventType<AdMidpointEvent> AD_MIDPOINT = registry.register(
            new SimpleEventType<AdMidpointEvent, Ads>("admidpoint", AdMidpointEventImpl.FACTORY));

    public static final EventType<AdThirdQuartileEvent> AD_THIRD_QUARTILE = registry.register(
            new SimpleEventType<AdThirdQuartileEvent, Ads>("adthirdquartile", AdThirdQuartileEventImpl.FACTORY));

    /**
     * The two break types come last, and their events expose an AdBreak instead of a single,
     * possibly null, Ad.
     */
    public static final EventType<AdBreakBeginEvent> AD_BREAK_BEGIN = registry.register(
            new SimpleEventType<AdBreakBeginEvent, Ads>("adbreakbegin", AdBreakBeginEventImpl.FACTORY));

    public static final EventType<AdBreakEndEvent> AD_BREAK_END = registry.register(
            new SimpleEventType<AdBreakEndEvent, Ads>("adbreakend", AdBreakEndEventImpl.FACTORY));
}
