/*
 * A player event for "timeupdate", with the current time and a program date-time as a Date.
 */
package com.valsafen.android.api.event.player;

import java.util.Date;

/**
 * The "timeupdate" event of the player.
 */
public interface TimeUpdateEvent extends PlayerEvent<TimeUpdateEvent> {
    Date getCurrentProgramDateTime();

    double getCurrentTime();
}
