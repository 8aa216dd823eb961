package com.valtanex.sdk.ui.buffs.data

/**
 * Status of a buff: still a question open for answers, or neutral.
 */
enum class QuestionStatus {
    /**
     * Still open for answers.
     */
    QUESTION,
    /**
     * Not open for answers.
     */
    NEUTRAL;
}
