/*
 * Groups a buff's ids, status, type, priority and flags; isWelcomeBuff defaults to false.
 */
package com.valtanex.sdk.models.buffs

data class BuffMetadata(
    val gameId: String,
    val buffId: String,
    val buffStatus: BuffStatus,
    val buffType: BuffType,
    val priority: Int,
    val isVod: Boolean,
    val isWelcomeBuff: Boolean = false,
)
