/*
 * Display duration and optional author supplied by implementing buffs.
 */
package com.valtanex.sdk.ui.buffs.data

internal interface BuffDefaults {
    fun timeToDisplay(): Int
    fun author(): String?
}
