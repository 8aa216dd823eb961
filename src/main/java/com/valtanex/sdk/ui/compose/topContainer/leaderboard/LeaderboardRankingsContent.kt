/*
 * Implements the LazyListScope content function type, so invoke only registers items and draws
 * nothing itself. It adds an optional header image, then one leaderboard row per standing user.
 * The header is painted by gifPainter with the crossfade options from
 * LeaderboardRankingsEnableAnimation, and opens userLink.url when tapped if that URL is set. Each
 * row gets the same display flags and click handlers.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

import com.valtanex.sdk.common.UrlOpener
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.compose.gifPainter

import model.Selection
import model.SelectionUtils
import model.UserLink

/**
 * Extracted lambda for LazyColumn content in leaderboard rankings.
 */
private class LeaderboardRankingsContent(
    private val imageUrl: String?,
    private val users: List<StandingUser>,
    private val itemSize: Dp,
    private val userLink: UserLink,
    private val context: Context,
    private val selection: Selection?,
    private val showRank: Boolean,
    private val showPoints: Boolean,
    private val showAvatar: Boolean,
    private val onUserClick: (StandingUser) -> Unit,
    private val onAvatarClick: (StandingUser) -> Unit,
    private val onFooterClick: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With a null imageUrl no header is added, so the list holds exactly users.size items.
        if (imageUrl != null) {
            lazyColumn.item {
                val painter = gifPainter(imageUrl, LeaderboardRankingsEnableAnimation)
                // The header is twice the row size: an itemSize of 40.dp gives an 80.dp image.
                val modifier = Modifier
                    .size(itemSize * 2)
                    .fillMaxSize()
                
                // The click handler is attached only when the URL is non-null at composition time.
                // The lambda reads userLink.url again when tapped, which is why it uses !!.
                val finalModifier = if (userLink.url != null) {
                    modifier.clickable {
                        UrlOpener.openUrl(context, userLink.url!!)
                    }
                } else {
                    modifier
                }
                
                // Crop fills the square bounds and trims images whose aspect ratio differs.
                Image(
                    modifier = finalModifier,
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Rows follow the order of users, and index counts from the first user, not from the
        // header.
        lazyColumn.items(users.size) { index ->
            val user = users[index]
            val modifier = Modifier
                .size(itemSize)
            // A null selection yields false without calling SelectionUtils.
            val isSelected = if (selection != null && SelectionUtils.isSelected(selection)) true else false

            // All three click handlers are passed to every row unchanged.
            leaderboardItem(
                user = user,
                modifier = modifier,
                showRank = showRank,
                showPoints = showPoints,
                showAvatar = showAvatar,
                isSelected = isSelected,
                onUserClick = onUserClick,
                onAvatarClick = onAvatarClick,
                onFooterClick = onFooterClick
            )
        }
    }
}
