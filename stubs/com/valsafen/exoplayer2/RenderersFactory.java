// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2;

/**
 * Makes the renderers of a player.
 */
public interface RenderersFactory {
}
