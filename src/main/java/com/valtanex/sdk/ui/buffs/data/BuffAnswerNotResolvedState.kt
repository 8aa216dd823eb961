/*
 * Selection state of an answer while its question is unresolved.
 */
package com.valtanex.sdk.ui.buffs.data

enum class BuffAnswerNotResolvedState {
    NOT_SELECTED,
    SELECTED,
    ;
}
