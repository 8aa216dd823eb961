package com.valtanex.sdk.data.api.models.util

import com.valtanex.sdk.data.api.models.config.Config
import com.valtanex.sdk.data.api.models.config.Link
import com.valtanex.sdk.data.api.models.config.Sound

/**
 * Resolves the links to display.
 *
 * Always returns an empty list.
 */
internal fun Config.resolveLinks(): List<Link> = emptyList()

/**
 * Resolves the sound settings.
 *
 * @return [Sound].
 */
internal fun Config.resolveSound(): Sound {
    // The announcement flag comes from votableSound, while voteable and winner both take
    // playVotableSound.
    return Sound(
        buffSoundURL = votableSound,
        defaultOn = playVotableSound,
        playSoundOnBuff = playVotableSound,
    )
}
