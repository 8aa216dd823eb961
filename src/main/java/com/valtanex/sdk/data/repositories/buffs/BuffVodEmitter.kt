/*
 * Plays back prerecorded buffs against video progress. loadVodBuffs merges buffs and votables into
 * the existing ones and sorts the buffs by time. Each setVideoProgress call then emits at most one
 * buff whose time is within a second of the current second. lastIndex and lastVideoSecond form a
 * search cursor, which loadVodBuffs resets and a jump of more than a second rewinds.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.buff.BuffResponse
import com.valtanex.sdk.models.buffs.BuffVod
import logging.ErrorLogger
import java.util.Comparator
import java.util.HashMap
import kotlin.math.abs

class BuffVodEmitter {
    private val vodBuffs = mutableListOf<BuffVod>()
    private val votables = HashMap<String, BuffResponse>()
    private var listener: ((buff: BuffVod, votable: BuffResponse) -> Unit)? = null

    private var lastIndex = 0
    private var lastVideoSecond: Long? = null

    fun loadVodBuffs(vodBuffs: List<BuffVod>, votablesMap: Map<String, BuffResponse>) {
        lastIndex = 0
        lastVideoSecond = null
        votables.putAll(votablesMap)
        this.vodBuffs.addAll(vodBuffs)
        if (this.vodBuffs.size > 1)
            this.vodBuffs.sortWith(VodTimeComparator())
    }

    fun setVideoProgress(millis: Long) {
        if (vodBuffs.isNotEmpty()) {
            val seconds = millis / MILLIS_PER_SECOND
            ErrorLogger.i("currentTime: $seconds")
            ErrorLogger.i("bufftime: ${vodBuffs.first().time}")
            // Only the first call after loading records the current second here. Later the value
            // changes only on emission, so ordinary playback more than a second past the last
            // emission also restarts the search at 0.
            val prevSeconds = lastVideoSecond ?: seconds
            lastVideoSecond = prevSeconds

            if (abs(seconds - prevSeconds) > MIN_SEEK_DELTA) {
                lastIndex = 0
            }

            // A miss returns minus the insertion point minus one. So -1 means the current second
            // is before the first buff, and abs(index) - 2 picks the last buff earlier than it.
            // Example: with times [5, 8] at second 9, the search gives -3, so index is 1 and the
            // gap is 1, and nothing is emitted.
            var index = vodBuffs.binarySearch(fromIndex = lastIndex) { it.time compareTo seconds }
            if (index < 0) {
                index = if (index == -1) 0 else (abs(index) - 2)
                if (abs(seconds - vodBuffs[index].time) >= MIN_SEEK_DELTA) return

            }

            lastIndex = index
            lastVideoSecond = seconds

            vodBuffs.removeAt(index).also { buff ->
                votables[buff.votableId]?.let {
                    listener?.invoke(buff, it)
                }
            }
        }
    }

    fun setListener(onDisplayBuff: (buff: BuffVod, votable: BuffResponse) -> Unit) {
        this.listener = onDisplayBuff
    }

    private class VodTimeComparator: Comparator<BuffVod> {
        override fun compare(o1: BuffVod, o2: BuffVod): Int {
            return o1.time compareTo o2.time
        }
    }

    companion object {
        private const val MILLIS_PER_SECOND = 1000
        private const val MIN_SEEK_DELTA = 1
    }
}
