/*
 * Combines Media3 player callbacks with a release hook that the owner calls when playback shuts
 * down.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import androidx.media3.common.Player

interface AudioPlayerListener: Player.Listener {
    fun release()
}
