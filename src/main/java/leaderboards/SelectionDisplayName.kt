package leaderboards

import model.Selection
import selection.SelectionUtils

/**
 * The name a leaderboard is shown under: its localized title, null when it has none.
 */
fun Selection.displayName(): String? = SelectionUtils.localizedTitle(this)
