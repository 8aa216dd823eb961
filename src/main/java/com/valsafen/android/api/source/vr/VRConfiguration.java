package com.valsafen.android.api.source.vr;

/**
 * The 360° video configuration of a source, sent to the web player as given.
 */
public class VRConfiguration {
}
