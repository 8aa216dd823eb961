/*
 * Shows a leaderboard as a scrolling list inside a BoxWithConstraints and lays a pinned copy of
 * one user's row over it, aligned top, centre or bottom. The constructor takes all data and
 * callbacks, and calling the instance with the box scope draws both. Row height comes from the box
 * height. Each pass writes headerState from the scroll position, and the next pass reads it to
 * place the pinned row.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.models.leaderboard.StandingUser
import model.Selection
import selection.SelectionUtils

internal class LeaderboardRankingsBoxContent(
    private val selection: Selection?,
    private val listState: LazyListState,
    private val user: StandingUser?,
    private val highlighted: Boolean,
    private val onUserClick: (StandingUser) -> Unit,
    private val onUserLongClick: (StandingUser) -> Unit,
    private val onHeaderClick: () -> Unit,
    private val userIndex: Int,
    private val items: List<StandingUser>,
    private val context: Context,
    private val showPoints: Boolean,
    private val showRank: Boolean,
    private val headerState: MutableState<HeaderState>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val maxHeight = scope.maxHeight
        // Dp divided by Dp gives a float that toInt truncates: a 200dp box gives 5 rows stretched
        // to 40dp each, while a box under 72dp gives 0 or 1 and falls back to 36dp.
        val itemsPerPage = (maxHeight / 36.dp).toInt()
        val itemHeight = if (itemsPerPage > 1) {
            scope.maxHeight / itemsPerPage
        } else {
            36.dp
        }
        val userLink = selection?.let { SelectionUtils.userLink(it) }
        // A user link with a URL moves the thresholds below by one row.
        val shouldOffset = userLink?.url != null
        LazyColumn(state = listState) {
            leaderboardRankingItems(
                userUrl = userLink?.url,
                items = items,
                itemHeight = itemHeight,
                userLink = userLink,
                context = context,
                selection = selection,
                showPoints = showPoints,
                highlighted = highlighted,
                showRank = showRank,
                onUserClick = onUserClick,
                onUserLongClick = onUserLongClick,
                onHeaderClick = onHeaderClick
            )
        }
        // Drawn after the LazyColumn, so the pinned row sits above the list, and HIDE leaves it
        // out.
        if (user != null) {
            val alignment = when (headerState.value) {
                HeaderState.TOP -> Alignment.TopCenter
                HeaderState.BOTTOM -> Alignment.BottomCenter
                HeaderState.CENTER -> Alignment.Center
                HeaderState.HIDE -> null
            }
            alignment?.let {
                val modifier = with(scope) {
                    Modifier
                        .align(it)
                        .height(itemHeight)
                }
                // Flagged as the user only when a selection exists and SelectionUtils reports it
                // selected.
                val isSelected = selection != null && SelectionUtils.isSelected(selection)
                leaderboardItem(
                    user = user,
                    modifier = modifier,
                    highlighted = highlighted,
                    isUser = isSelected,
                    onUserClick = onUserClick,
                    onUserLongClick = onUserLongClick,
                    onHeaderClick = onHeaderClick
                )
            }
        }
        // Pin the user's row where it falls outside the visible part of the list
        headerState.value = if (shouldOffset && listState.firstVisibleItemIndex == 0) {
            // Reading firstVisibleItemIndex here reruns this on scroll. With a link, first visible
            // 0 and 5 rows per page, userIndex 5 or more gives BOTTOM, a negative index gives
            // CENTER, and 0 to 4 hides the row.
            when {
                userIndex >= listState.firstVisibleItemIndex + itemsPerPage -> HeaderState.BOTTOM
                userIndex < listState.firstVisibleItemIndex -> HeaderState.CENTER
                else -> HeaderState.HIDE
            }
        } else {
            when {
                // Without a link, first visible 3 and 5 rows, userIndex 8 or more gives BOTTOM, 3
                // or less gives TOP, and 4 to 7 gives HIDE; with a link, 7 and up gives BOTTOM and
                // below 3 gives TOP.
                userIndex >= listState.firstVisibleItemIndex + itemsPerPage - (if (shouldOffset) 1 else 0) -> HeaderState.BOTTOM
                userIndex < listState.firstVisibleItemIndex + if (!shouldOffset) 1 else 0 -> HeaderState.TOP
                else -> HeaderState.HIDE
            }
        }
    }
}
