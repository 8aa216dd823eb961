/*
 * Contract for a buff that poses a question with options, a status and a correctness flag.
 */
package com.valtanex.sdk.ui.buffs.data

internal interface AnswerableBuff {
    fun question(): String
    fun optionsCount(): Int
    fun compiledOptions(): List<BuffAnswerCompiled>?
    fun questionStatus(): QuestionStatus
    fun isAnswerCorrect(): Boolean
}
