/*
 * Pairs a possibly null compiled buff with the flags and values used when showing it.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

/**
 * The editable default is evaluated at each construction that omits it, giving false whenever
 * BuffSdk.isTvMode is true.
 */
data class DisplayState(
    val buffCompiled: BuffCompiled<*, *, *, *>?,
    val displayTimer: Boolean = true,
    val displayClose: Boolean = true,
    val editable: Boolean = !BuffSdk.isTvMode,
    val bonusPoints: Int? = null,
    val updatedAnswers: List<BuffAnswerCompiled>? = null,
    val isClosed: Boolean = false,
)
