package com.valsafen.android.api.source.analytics;

/**
 * The service name an Agama playback session is reported under.
 */
public enum AgamaServiceName {
}
