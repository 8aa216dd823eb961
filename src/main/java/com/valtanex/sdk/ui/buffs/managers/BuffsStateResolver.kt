/*
 * Declares the callbacks that show, answer, hide and queue buffs and display live stats.
 * BuffsTimerStateManager receives one through setResolver.
 */
package com.valtanex.sdk.ui.buffs.managers

import com.valtanex.sdk.ui.buffs.data.BuffCompiled

interface BuffsStateResolver {
    fun showBuff(buff: BuffCompiled<*, *, *, *>)

    fun sendAnswer()

    fun hideBuff(didTimeOut: Boolean, errorCode: Int?, sendAnswer: Boolean, votedInSeconds: Int)

    fun showPendingBuff()

    fun displayLiveStats()

}
