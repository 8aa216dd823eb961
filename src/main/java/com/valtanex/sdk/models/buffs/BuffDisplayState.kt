/*
 * Enumerates three display states for a buff: ready, displaying, displaying with a queue.
 */
package com.valtanex.sdk.models.buffs

enum class BuffDisplayState {
    READY,
    DISPLAYING,
    DISPLAYING_WITH_QUEUE
}
