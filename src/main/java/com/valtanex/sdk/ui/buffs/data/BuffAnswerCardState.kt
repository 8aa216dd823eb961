/*
 * Enumerates the three display states an answer card can take.
 */
package com.valtanex.sdk.ui.buffs.data

enum class BuffAnswerCardState {
    NORMAL,
    HIGHLIGHT,
    LOWLIGHT,
    ;
}
