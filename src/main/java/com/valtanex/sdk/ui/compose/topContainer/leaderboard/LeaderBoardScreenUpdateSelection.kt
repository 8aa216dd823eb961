package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import androidx.compose.runtime.MutableState

import model.Selection

/**
 * Extracted lambda for updating the selected item in the leaderboard screen.
 */
private class LeaderBoardScreenUpdateSelection(
    private val state: MutableState<Selection>
) : (Selection) -> Unit {
    /**
     * Writing the state value triggers recomposition of readers of this selection.
     */
    override fun invoke(newSelection: Selection) {
        state.value = newSelection
    }
}
