/*
 * Holds compiled live buffs in an in-memory queue and hands them out one at a time as playback
 * reaches them. addBuff and syncToVideoTime both prune expired question buffs first.
 * syncToVideoTime then emits the first due buff to the callback stored by setListener. The queue
 * stays in arrival order and is not sorted by time.
 */
package com.valtanex.sdk.data.repositories.buffs

import android.annotation.SuppressLint
import com.valtanex.sdk.common.extensions.getStatusTime
import com.valtanex.sdk.common.extensions.isPastDisplayWindow
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import logging.ErrorLogger
import logging.AppLog
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Date

private typealias BuffLiveQueue = MutableList<BuffCompiled<*, *, *, *>>

internal class BuffLiveEmitter {
    private val buffQueue: BuffLiveQueue = mutableListOf()
    private var listener: ((BuffCompiled<*, *, *, *>) -> Unit)? = null

    fun addBuff(buff: BuffCompiled<*, *, *, *>) {
        buffQueue.add(buff)
        reorganizeBuffsList()

        AppLog.log(
            "NEW BUFF, CURRENT QUEUE: ${
                buffQueue.joinToString(separator = ", ") { "${it.metadata.buffStatus}: ${it.metadata.buffId}" }
            }",
        )
    }

    private fun reorganizeBuffsList() {
        val now = DateTime.now(DateTimeZone.UTC)
        // Only QUESTION buffs that have a closesAt and are past their display window are dropped.
        // Buffs with any other status, or with no closing time, stay until they are emitted.
        buffQueue.removeAll { it.attributes.closesAt != null && when (it.metadata.buffStatus) {
            BuffStatus.QUESTION -> it.isPastDisplayWindow(now)
            else -> false
        } }
    }

    fun setListener(listener: (BuffCompiled<*, *, *, *>) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("BinaryOperationInTimber")
    fun syncToVideoTime(videoTimeMillis: Long) {
        reorganizeBuffsList()
        val deviceTime = Date()

        ErrorLogger.i("sync: deviceTime: $deviceTime")
        ErrorLogger.i("sync: videoTime: ${Date(videoTimeMillis)}")
        ErrorLogger.i("sync: difference: ${deviceTime.time - videoTimeMillis}")
        ErrorLogger.i("sync: buffslist Size: ${buffQueue.size}")

        if (buffQueue.isNotEmpty()) {
            // First buff whose status time is due within a second of the video time
            val idx = buffQueue.indexOfFirst {
                // A buff with no status time counts as 0, which gives a negative diff, so it is
                // due at once. Example: a status time of 10_500 against a video time of 10_000
                // gives 500, which is due; 11_200 gives 1_200, which waits.
                val diff = (it.getStatusTime()?.millis ?: 0L) - videoTimeMillis
                ErrorLogger.i("sync: buff and video time diff: $diff")
                if (diff < 1000L || diff < 0) {
                    return@indexOfFirst true
                }
                return@indexOfFirst false
            }

            if (idx >= 0) {
                ErrorLogger.i("sync: BUFF TIME POST TO DISPLAY: ${buffQueue[idx].metadata.buffId}")
                // At most one buff leaves per call. With no listener set, the safe call never
                // evaluates removeAt, so the buff stays queued.
                listener?.invoke(buffQueue.removeAt(idx))
            }
        }
    }
}
