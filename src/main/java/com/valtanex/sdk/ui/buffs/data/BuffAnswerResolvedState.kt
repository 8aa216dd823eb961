/*
 * Outcome of an answer once resolved: correct, incorrect, unselected, or vote.
 */
package com.valtanex.sdk.ui.buffs.data

enum class BuffAnswerResolvedState {
    CORRECT,
    INCORRECT,
    NOT_SELECTED,
    VOTE,
    ;
}
