package com.valsafen.android.api.source;

/**
 * A side-loaded text track of a source, sent to the web player as given.
 */
public class TextTrackDescription {
}
