package com.valsafen.android.api.settings;

/**
 * Interface for playback-related settings.
 */
public interface PlaybackSettings {

    /**
     * Enable or disable the use of fast startup.
     * <p>
     * @param enabled true if the player should use fast startup
     */
    void useFastStartup(boolean enabled);
}
