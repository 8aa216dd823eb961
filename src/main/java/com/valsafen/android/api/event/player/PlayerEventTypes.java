/*
 * Defines every player event type and registers it, while the class initialises, in one registry
 * typed on PlayerEvent and the internal WebViewPlayer. Each constant is a PlayerEventType built
 * from the web player's event name and a factory, and three of them (error, sourcechange and
 * volumechange) also pass a JS processor function from their implementation class. Each constant
 * keeps what register returns, and its type argument decides which EventListener addEventListener
 * accepts for it. Reading any constant or calling getRegistry initialises the class, so all
 * twenty-eight types are registered together.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventTypeRegistry;
import com.valsafen.android.internal.event.player.CanPlayEventImpl;
import com.valsafen.android.internal.event.player.CanPlayThroughEventImpl;
import com.valsafen.android.internal.event.player.ContentProtectionErrorEventImpl;
import com.valsafen.android.internal.event.player.ContentProtectionSuccessEventImpl;
import com.valsafen.android.internal.event.player.DestroyEventImpl;
import com.valsafen.android.internal.event.player.DurationChangeEventImpl;
import com.valsafen.android.internal.event.player.EndedEventImpl;
import com.valsafen.android.internal.event.player.ErrorEventImpl;
import com.valsafen.android.internal.event.player.LoadStartEventImpl;
import com.valsafen.android.internal.event.player.LoadedDataEventImpl;
import com.valsafen.android.internal.event.player.LoadedMetadataEventImpl;
import com.valsafen.android.internal.event.player.MediaEncryptedEventImpl;
import com.valsafen.android.internal.event.player.NoSupportedRepresentationFoundEventImpl;
import com.valsafen.android.internal.event.player.PauseEventImpl;
import com.valsafen.android.internal.event.player.PlayEventImpl;
import com.valsafen.android.internal.event.player.PlayerEventType;
import com.valsafen.android.internal.event.player.PlayingEventImpl;
import com.valsafen.android.internal.event.player.PresentationModeChangeImpl;
import com.valsafen.android.internal.event.player.ProgressEventImpl;
import com.valsafen.android.internal.event.player.RateChangeEventImpl;
import com.valsafen.android.internal.event.player.ReadyStateChangeEventImpl;
import com.valsafen.android.internal.event.player.ResizeEventImpl;
import com.valsafen.android.internal.event.player.SeekedEventImpl;
import com.valsafen.android.internal.event.player.SeekingEventImpl;
import com.valsafen.android.internal.event.player.SegmentNotFoundEventImpl;
import com.valsafen.android.internal.event.player.SourceChangeEventImpl;
import com.valsafen.android.internal.event.player.TimeUpdateEventImpl;
import com.valsafen.android.internal.event.player.VolumeChangeEventImpl;
import com.valsafen.android.internal.event.player.WaitingEventImpl;
import com.valsafen.android.internal.player.WebViewPlayer;

/**
 * The event types of the player, by the name of the web player's event.
 */
public class PlayerEventTypes {

    /**
     * Declared before the event types, whose initialisers register into it.
     */
    private static final EventTypeRegistry<PlayerEvent, WebViewPlayer> registry = new EventTypeRegistry<>();

    /**
     * This returns the registry itself, already holding every type below, because static
     * initialisation completes before the method body runs.
     */
    public static EventTypeRegistry<PlayerEvent, WebViewPlayer> getRegistry() {
        return registry;
    }

    /**
     * With the diamond, Java infers PlayerEventType's type arguments from this call's context,
     * whereas the other registries spell out SimpleEventType's arguments.
     */
    public static final EventType<CanPlayEvent> CANPLAY = registry.register(
            new PlayerEventType<>("canplay", CanPlayEventImpl.FACTORY));

    public static final EventType<CanPlayThroughEvent> CANPLAYTHROUGH = registry.register(
            new PlayerEventType<>("canplaythrough", CanPlayThroughEventImpl.FACTORY));

    public static final EventType<ContentProtectionErrorEvent> CONTENTPROTECTIONERROR = registry.register(
            new PlayerEventType<>("contentprotectionerror", ContentProtectionErrorEventImpl.FACTORY));

    public static final EventType<ContentProtectionSuccessEvent> CONTENTPROTECTIONSUCCESS = registry.register(
            new PlayerEventType<>("contentprotectionsuccess", ContentProtectionSuccessEventImpl.FACTORY));

    /**
     * The destroy, loadstart, nosupportedrepresentationfound and sourcechange interfaces add no
     * getters beyond the date and type.
     */
    public static final EventType<DestroyEvent> DESTROY = registry.register(
            new PlayerEventType<>("destroy", DestroyEventImpl.FACTORY));

    public static final EventType<DurationChangeEvent> DURATIONCHANGE = registry.register(
            new PlayerEventType<>("durationchange", DurationChangeEventImpl.FACTORY));

    public static final EventType<EndedEvent> ENDED = registry.register(
            new PlayerEventType<>("ended", EndedEventImpl.FACTORY));

    /**
     * error passes a JS processor function as a third argument; it is one of only three player
     * types here that do.
     */
    public static final EventType<ErrorEvent> ERROR = registry.register(
            new PlayerEventType<>("error", ErrorEventImpl.FACTORY, ErrorEventImpl.JS_PROCESSOR_FUNC));

    public static final EventType<LoadStartEvent> LOADSTART = registry.register(
            new PlayerEventType<>("loadstart", LoadStartEventImpl.FACTORY));

    /**
     * LoadedDataEvent exposes its current time as a String, not as a double like most types here.
     */
    public static final EventType<LoadedDataEvent> LOADEDDATA = registry.register(
            new PlayerEventType<>("loadeddata", LoadedDataEventImpl.FACTORY));

    public static final EventType<LoadedMetadataEvent> LOADEDMETADATA = registry.register(
            new PlayerEventType<>("loadedmetadata", LoadedMetadataEventImpl.FACTORY));

    /**
     * The constant is ENCRYPTED and the event name "encrypted", but the interface is
     * MediaEncryptedEvent.
     */
    public static final EventType<MediaEncryptedEvent> ENCRYPTED = registry.register(
            new PlayerEventType<>("encrypted", MediaEncryptedEventImpl.FACTORY));

    public static final EventType<NoSupportedRepresentationFoundEvent> NOSUPPORTEDREPRESENTATIONFOUND = registry.register(
            new PlayerEventType<>("nosupportedrepresentationfound", NoSupportedRepresentationFoundEventImpl.FACTORY));

    public static final EventType<PauseEvent> PAUSE = registry.register(
            new PlayerEventType<>("pause", PauseEventImpl.FACTORY));

    public static final EventType<PlayEvent> PLAY = registry.register(
            new PlayerEventType<>("play", PlayEventImpl.FACTORY));

    public static final EventType<PlayingEvent> PLAYING = registry.register(
            new PlayerEventType<>("playing", PlayingEventImpl.FACTORY));

    /**
     * PresentationModeChange has no Event suffix, unlike the other interfaces registered here.
     */
    public static final EventType<PresentationModeChange> PRESENTATIONMODECHANGE = registry.register(
            new PlayerEventType<>("presentationmodechange", PresentationModeChangeImpl.FACTORY));

    public static final EventType<ProgressEvent> PROGRESS = registry.register(
            new PlayerEventType<>("progress", ProgressEventImpl.FACTORY));

    public static final EventType<RateChangeEvent> RATECHANGE = registry.register(
            new PlayerEventType<>("ratechange", RateChangeEventImpl.FACTORY));

    public static final EventType<ReadyStateChangeEvent> READYSTATECHANGE = registry.register(
            new PlayerEventType<>("readystatechange", ReadyStateChangeEventImpl.FACTORY));

    public static final EventType<ResizeEvent> RESIZE = registry.register(
            new PlayerEventType<>("resize", ResizeEventImpl.FACTORY));

    public static final EventType<SeekedEvent> SEEKED = registry.register(
            new PlayerEventType<>("seeked", SeekedEventImpl.FACTORY));

    public static final EventType<SeekingEvent> SEEKING = registry.register(
            new PlayerEventType<>("seeking", SeekingEventImpl.FACTORY));

    /**
     * SegmentNotFoundEvent carries an error text, a retry count and a segment start time instead
     * of a current time.
     */
    public static final EventType<SegmentNotFoundEvent> SEGMENTNOTFOUND = registry.register(
            new PlayerEventType<>("segmentnotfound", SegmentNotFoundEventImpl.FACTORY));

    /**
     * sourcechange also supplies SourceChangeEventImpl's JS processor function.
     */
    public static final EventType<SourceChangeEvent> SOURCECHANGE = registry.register(
            new PlayerEventType<>("sourcechange", SourceChangeEventImpl.FACTORY, SourceChangeEventImpl.JS_PROCESSOR_FUNC));

    public static final EventType<TimeUpdateEvent> TIMEUPDATE = registry.register(
            new PlayerEventType<>("timeupdate", TimeUpdateEventImpl.FACTORY));

    /**
     * volumechange is the third player type that passes a JS processor function.
     */
    public static final EventType<VolumeChangeEvent> VOLUMECHANGE = registry.register(
            new PlayerEventType<>("volumechange", VolumeChangeEventImpl.FACTORY, VolumeChangeEventImpl.JS_PROCESSOR_FUNC));

    /**
     * WaitingEvent, like LoadedDataEvent, exposes its current time as a String.
     */
    public static final EventType<WaitingEvent> WAITING = registry.register(
            new PlayerEventType<>("waiting", WaitingEventImpl.FACTORY));
}
