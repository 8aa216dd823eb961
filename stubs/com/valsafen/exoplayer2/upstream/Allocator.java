// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.upstream;

/**
 * Gives out the buffers media is loaded into.
 */
public interface Allocator {
}
