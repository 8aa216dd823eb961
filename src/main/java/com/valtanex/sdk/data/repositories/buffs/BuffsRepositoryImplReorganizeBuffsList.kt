/*
 * Decides whether a compiled buff is dropped when the buffs list is reorganized at the given time.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.common.extensions.isPastDisplayWindow
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import org.joda.time.DateTime

fun reorganizeBuffsListExcluded(buff: BuffCompiled<*, *, *, *>, now: DateTime): Boolean {
    return when {
        // VOD buffs and buffs with no closing time are always kept.
        buff.metadata.isVod -> false
        buff.attributes.closesAt == null -> false
        else -> buff.metadata.buffStatus.let { status ->
            when (status) {
                // Only questions can drop out of the list, once they are past their display window
                // at now.
                BuffStatus.QUESTION -> buff.isPastDisplayWindow(now)
                BuffStatus.ANNOUNCEMENT, BuffStatus.ANSWER_REPORT, BuffStatus.EXPIRED_REPORT, BuffStatus.STREAM_WINNER_ANNOUNCEMENT -> false
            }
        }
    }
}
