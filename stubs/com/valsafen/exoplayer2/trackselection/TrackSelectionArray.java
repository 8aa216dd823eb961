// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.trackselection;

/**
 * The track selections of all renderers.
 */
public final class TrackSelectionArray {
}
