/*
 * Mirrors the five HTML5 media ready states in their numeric order.
 */
package com.valsafen.android.api.player;

/**
 * How much of the media is available at the current position, as in HTML5's readyState.
 */
public enum ReadyState {
    HAVE_NOTHING,
    HAVE_METADATA,
    HAVE_CURRENT_DATA,
    HAVE_FUTURE_DATA,
    HAVE_ENOUGH_DATA;

    /**
     * @param readyState The numeric ready state (0 to 4).
     * @return The matching ready state; HAVE_NOTHING for a value out of range.
     */
    public static ReadyState from(int readyState) {
        // Relies on declaration order matching the HTML5 numbers: 2 gives values()[2], which is
        // HAVE_CURRENT_DATA, while 5 or -1 falls back to HAVE_NOTHING.
        if (readyState < 0 || readyState >= values().length) {
            return HAVE_NOTHING;
        }
        return values()[readyState];
    }
}
