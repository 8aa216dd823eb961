/*
 * Draws a leaderboard standing screen for one user. StandingProfile observes the language setting
 * and draws a full-screen gradient card with a titled top bar. It then passes the user's fields to
 * StandingItem, which stacks the banner and avatar, the name, a rank-and-points row built by
 * Standings, and an optional danger button. Score turns each label and value pair into one
 * localized string with only the value in bold. The observed language travels down as prefix until
 * it reaches the rank ordinal formatting.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.valtanex.sdk.R
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.component.ActionButtonVariant
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.compose.formatRankOrdinal
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import l8.BuffButtonDefaults
import coil.transform.CircleCropTransformation

/**
 * Entry point for the screen; source becomes the top bar title, and boardType becomes the label
 * beside the rank.
 */
@Composable
internal fun StandingProfile(
    settingsViewModel: SettingsViewModel,
    source: String,
    boardType: String,
    user: StandingUser,
    onBackPressed: () -> Unit,
    showRemove: Boolean = false,
    onUserClick: ((StandingUser) -> Unit)? = null
) {
    // Holds "en" until the LiveData emits, and recomposes the screen whenever the language
    // changes.
    val defaultLanguage = settingsViewModel.defaultLanguage.observeAsState("en")
    GradientCard(
        modifier = Modifier.fillMaxSize(),
        shape = RectangleShape
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AlignedTitleTopBar(
                modifier = Modifier.background(color = BuffTheme.colors.floatingPanel.profile),
                title = source,
                textAlign = TextAlign.Center,
                onBackClick = onBackPressed
            )
            // Keyed on onUserClick and user, so the same lambda survives recomposition until
            // either one changes; with a null onUserClick it does nothing. StandingItem receives
            // it as onRemove, so the danger button reports this user through onUserClick.
            val onUserSelected = remember<() -> Unit>(onUserClick, user) { { onUserClick?.invoke(user) } }

            StandingItem(
                defaultLanguage.value,
                boardType,
                user.avatarURL,
                user.displayName,
                user.points,
                user.rank,
                showRemove,
                onUserSelected
            )
        }
    }
}

/**
 * Column of avatar, name, standings and an optional button; prefix is only forwarded to Standings
 * for rank formatting.
 */
@Composable
internal fun StandingItem(
    prefix: String,
    boardType: String,
    avatarURL: String?,
    displayName: String,
    points: Int?,
    rank: Int?,
    showRemove: Boolean = false,
    onRemove: (() -> Unit)? = null
) {
    // avatar and status
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BannerWithAvatar(avatarURL)

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = displayName,
            style = BuffTheme.typography.sdkTextStyles.body.copy(
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
        )

        Spacer(modifier = Modifier.height(4.dp))

        Standings(prefix, boardType, rank, points)

        // When showRemove is false, no button is drawn and onRemove is never called.
        if (showRemove) {
            Spacer(modifier = Modifier.height(14.dp))
            val cancelText = dynamicStringResource(R.string.friends_removeFromGroup)
            // The click uses a safe call, so a null onRemove gives a button that does nothing.
            ActionButtonVariant(
                text = cancelText, modifier = Modifier.wrapContentWidth(),
                colors = BuffButtonDefaults.dangerButtonColors(),
                style = BuffButtonDefaults.dangerButtonTextStyle()
                    .copy(fontSize = 12.sp, letterSpacing = TextUnit.Unspecified, lineHeight = 16.sp),
                onClick = { onRemove?.invoke() },
            )
        }

        // Inside a ColumnScope, weight(1f) takes the leftover height, which keeps the items above
        // pinned to the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Centered row with up to two Score entries: the ordinal rank labelled by boardType, then the
 * points.
 */
@Composable
private fun Standings(
    prefix: String,
    boardType: String,
    rank: Int?,
    points: Int?
) {
    Row(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each entry is skipped when its value is null, along with its 5dp spacers. With both
        // present they are 10dp apart; with both null the row is empty.
        rank?.let {
            Spacer(modifier = Modifier.width(5.dp))
            Score(boardType, it.formatRankOrdinal(prefix))
            Spacer(modifier = Modifier.width(5.dp))
        }
        // Points
        points?.let {
            Spacer(modifier = Modifier.width(5.dp))
            val pointsText = dynamicStringResource(R.string.general_points)
            // The value is the plain integer text, e.g. 1250 becomes "1250".
            Score(pointsText, points.toString())
            Spacer(modifier = Modifier.width(5.dp))
        }
    }
}

/**
 * Avatar on a half-height banner; the Box is 102dp tall (14dp padding plus 88dp avatar).
 */
@Composable
fun BannerWithAvatar(avatarURL: String?) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // Banner (light background shape)
        val bannerHeight = 88.dp / 2 + 14.dp
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(bannerHeight)
                .background(BuffTheme.colors.floatingPanel.friends.background)
                .align(Alignment.TopCenter)
        )

        // Avatar (overlapped)
        val context = LocalContext.current
        // Coil shows the default avatar drawable while loading and on error. The image is
        // circle-cropped, then clipped and bordered 4dp on the same circle; the padding comes
        // before size, so the 14dp lies outside the clip.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(avatarURL)
                    .placeholder(R.drawable.sportbuff_ic_user_avatar)
                    .error(R.drawable.sportbuff_ic_user_avatar)
                    .transformations(CircleCropTransformation()).build()
            ),
            contentDescription = "Profile Avatar",
            modifier = Modifier
                .padding(top = 14.dp)
                .size(88.dp)
                .clip(CircleShape)
                .background(BuffTheme.colors.floatingPanel.profile, CircleShape)
                .border(
                    width = 4.dp,
                    color = BuffTheme.colors.floatingPanel.border,
                    shape = CircleShape
                )
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Renders one formatted stat line in which only the suffix is bold.
 */
@Composable
fun Score(prefix: String, suffix: String) {
    // The resource decides where prefix and suffix appear in the final text.
    val full = dynamicStringResourceWithArgs(R.string.friends_scoreStats, arrayOf<Any>(prefix, suffix))

    // Searching from prefix.length avoids matching the suffix inside the label. If full were
    // "Points: 5", the search starts at 6 and finds "5" at 8, so range 8 to 9 is bold.
    val start = full.indexOf(suffix, startIndex = prefix.length)
    val end = start + suffix.length

    // The whole text is appended once and the bold span overrides the Normal weight of the base
    // style below, only over start to end.
    val annotated = androidx.compose.ui.text.buildAnnotatedString {
        append(full)
        addStyle(
            style = androidx.compose.ui.text.SpanStyle(
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            ),
            start = start,
            end = end
        )
    }

    Text(
        text = annotated,
        style = BuffTheme.typography.sdkTextStyles.body.copy(
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 14.4.sp
        )
    )
}

/**
 * Preview that renders only the theme wrapper with no content.
 */
@Preview(showBackground = true)
@Composable
private fun StandingProfilePreview() {
    ThemeWrapper {

    }
}
