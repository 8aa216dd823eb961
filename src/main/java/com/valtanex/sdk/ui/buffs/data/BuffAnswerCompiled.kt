/*
 * Pairs an answer's timing and content with an answer state of any type.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.models.buffs.BuffAnswerContent

data class BuffAnswerCompiled(
    val attributes: BuffAnswerTiming,
    val content: BuffAnswerContent,
    val result: AnswerState<*>
)
