/*
 * Renders one leaderboard row in Jetpack Compose from a StandingUser: a rank cell, a
 * name-and-points column, then either a share button for the current user or an avatar, and for
 * other users an optional kick button. LeaderBoardItem picks text and background colors from
 * BuffTheme using item.currentUser and isHighlighted, and passes them down to the smaller
 * composables below. Each of those takes isLoading and hands it to getPlaceHolder, so one flag
 * drives the loading look of the whole row. The row keeps no state; clicks leave through the
 * openProfile, onShare and onKick callbacks.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.conditional
import com.valtanex.sdk.common.extensions.getPlaceHolder
import com.valtanex.sdk.models.leaderboard.StandingType
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.compose.buff.common.ImageIconPlaceholder
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.compose.negativeScaledColor
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Builds the full row for item; openProfile is required, while onKick and onShare may be null, in
 * which case tapping their buttons does nothing.
 */
@Composable
fun LeaderBoardItem(
    item: StandingUser,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    showKickIcon: Boolean = false,
    isClickable: Boolean = true,
    isHighlighted: Boolean = false,
    openProfile: (StandingUser) -> Unit,
    onKick: ((StandingUser) -> Unit)? = null,
    onShare: (() -> Unit)? = null
) {
    // Four color cases come from two flags, for example currentUser true and isHighlighted false
    // gives standard.selected.text, while another user with isHighlighted true gives
    // vip.default.text.
    val textColor = if (item.currentUser)
        if (isHighlighted) BuffTheme.colors.leaderboard.vip.selected.text else BuffTheme.colors.leaderboard.standard.selected.text
    else
        if (isHighlighted) BuffTheme.colors.leaderboard.vip.default.text else BuffTheme.colors.leaderboard.standard.default.text

    // Only the current user's row gets a fill; every other row stays transparent whatever
    // isHighlighted is.
    val backgroundColor = if (item.currentUser)
        if (isHighlighted) BuffTheme.colors.leaderboard.vip.selected.background else BuffTheme.colors.leaderboard.standard.selected.background
    else Color.Transparent
    // Background is applied before padding, so the fill also covers the 12dp by 4dp padded area.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .conditional(isClickable) {
                // This block is handed to conditional together with isClickable, and it reports
                // the whole item rather than a field of it.
                clickable { openProfile(item) }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        LeaderBoardUserRank(
            standing = item.standing,
            position = item.position,
            isLoading = isLoading,
            color = textColor
        )
        // weight(1f) gives this column all width the rank cell and trailing controls leave, which
        // pushes those controls to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            LeaderBoardUserName(
                name = item.displayName,
                modifier = Modifier.weight(1f),
                isLoading = isLoading,
                color = textColor
            )
            // Points reuse the row color at 0.64 alpha, so they read as secondary to the name.
            LeaderBoardUserPoints(
                points = item.points,
                isLoading = isLoading,
                color = textColor.copy(alpha = 0.64f)
            )
        }
        // The current user's row swaps the avatar for a fixed 67dp by 28dp share button.
        if (item.currentUser) {
            Box(
                modifier = Modifier
                    .background(BuffTheme.colors.button.share.background, RoundedCornerShape(5.dp))
                    .width(67.dp)
                    .height(28.dp)
                    .clickable {
                        // onShare takes no argument, unlike openProfile and onKick, which receive
                        // the item.
                        onShare?.invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(com.valtanex.sdk.R.drawable.sportbuff_ic_share),
                        contentDescription = "Share",
                        modifier = Modifier.width(12.dp).height(10.dp),
                        tint = BuffTheme.colors.button.share.text
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = "Share",
                        style = BuffTheme.typography.sdkTextStyles.caption.copy(
                            color = BuffTheme.colors.button.share.text,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                        )
                    )
                }
            }
        } else
            LeaderBoardUserImage(
                url = item.avatarURL,
                isLoading = isLoading
            )
        // The kick control is only built for other users and only when showKickIcon is set, so the
        // current user never gets one.
        if (showKickIcon && !item.currentUser) {
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .conditional(!item.currentUser) {
                        // Kicking passes the whole StandingUser to onKick.
                        clickable { onKick?.invoke(item) }
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(com.valtanex.sdk.R.drawable.sportbuff_ic_kick_user),
                    contentDescription = "remove user",
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon)
                )
            }
        }
    }
}

/**
 * Loads a 24dp round avatar for url through a Coil request.
 */
@Composable
fun LeaderBoardUserImage(
    url: String?,
    isLoading: Boolean = false
) {
    val context = LocalContext.current
    // The default avatar drawable serves as both placeholder and error image, so a failed load
    // still shows an avatar.
    val request = ImageRequest
        .Builder(context)
        .data(url ?: "")
        .placeholder(R.drawable.sportbuff_ic_user_avatar)
        .error(R.drawable.sportbuff_ic_user_avatar)
        .transformations(CircleCropTransformation())
        .build()
    // rememberAsyncImagePainter keeps the painter across recompositions instead of building a new
    // one on each pass.
    val painter = rememberAsyncImagePainter(request)
    // The avatar is cropped to a circle twice: CircleCropTransformation crops the bitmap and
    // clip(CircleShape) crops the drawn box.
    ImageIconPlaceholder(
        modifier = Modifier
            .size(24.dp)
            .border(1.dp, Color(0xFFA3ACB5), CircleShape)
            .background(Color(0xFFD1D6DE), CircleShape)
            .getPlaceHolder(isLoading, CircleShape)
            .clip(CircleShape),
        painter = painter,
        alignment = Alignment.Center,
        contentDescription = "User Image"
    ) {
        // The trailing content passed to ImageIconPlaceholder is the same default avatar drawable.
        Image(
            painter = painterResource(R.drawable.sportbuff_ic_user_avatar),
            contentDescription = null
        )
    }
}

/**
 * Shows the display name on one line, ending in an ellipsis when it does not fit.
 */
@Composable
fun LeaderBoardUserName(
    name: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    color: Color
) {
    Text(
        text = name,
        modifier = modifier.getPlaceHolder(isLoading),
        style = BuffTheme.typography.sdkTextStyles.body.copy(
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            letterSpacing = 12.sp.negativeScaledColor(0.02f),
            lineHeight = 12.sp,
            textAlign = TextAlign.Start,
        ),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis

    )
}

/**
 * Formats points through the leaderboard_multiplePoints string resource with points as its only
 * argument.
 */
@Composable
fun LeaderBoardUserPoints(
    points: Int,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    color: Color
) {
    val content = dynamicStringResourceWithArgs(com.valtanex.sdk.R.string.leaderboard_multiplePoints, arrayOf<Any>(points))
    // softWrap false with maxLines 1 keeps the points on one line, but with no ellipsis, unlike
    // the name.
    Text(
        text = content,
        modifier = modifier.getPlaceHolder(isLoading),
        style = BuffTheme.typography.sdkTextStyles.body.copy(
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 10.sp,
            textAlign = TextAlign.Center,
        ),
        softWrap = false,
        maxLines = 1
    )
}


/**
 * Draws the rank inside a fixed 32dp box so rank cells line up from row to row.
 */
@Composable
fun LeaderBoardUserRank(
    standing: StandingType,
    position: Int,
    isLoading: Boolean = false,
    color: Color = BuffTheme.colors.leaderboard.standard.default.text
) {
    Box(
        modifier = Modifier.size(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // Percentile standings use their own position and ignore the position parameter; all other
        // standing types use the parameter.
        when (standing) {
            is StandingType.Percentile -> {
                // This local shadows the position parameter; a value that prints as 5.0 becomes 5,
                // while 12.5 is kept as is.
                val position = standing.position.toString().removeSuffix(".0")
                val content = dynamicStringResourceWithArgs(
                    id = com.valtanex.sdk.R.string.leaderboard_percentageText,
                    arrayOf<Any>(position)
                )
                Text(
                    text = content,
                    modifier = Modifier.getPlaceHolder(isLoading),
                    style = BuffTheme.typography.sdkTextStyles.body.copy(
                        color = color,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 14.sp.negativeScaledColor(0.04f),
                        lineHeight = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                )
            }

            else -> {
                // Only positions 1, 2 and 3 map to badge drawables; any other value falls back to
                // text.
                val iconRes = when (position) {
                    1 -> R.drawable.sportbuff_ic_leaderboard_badge_1
                    2 -> R.drawable.sportbuff_ic_leaderboard_badge_2
                    3 -> R.drawable.sportbuff_ic_leaderboard_badge_3
                    else -> null
                }
                if (iconRes != null) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = position.toString(),
                        modifier = Modifier.getPlaceHolder(isLoading),
                        alignment = Alignment.Center
                    )
                } else {
                    // Position 0 prints as a dash, and any other value prints as its number, so 7
                    // shows as 7.
                    Text(
                        text = if (position == 0) "-" else position.toString(),
                        modifier = Modifier.getPlaceHolder(isLoading),
                        style = BuffTheme.typography.sdkTextStyles.body.copy(
                            color = color,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 14.sp.negativeScaledColor(0.04f),
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Preview that renders StandingUser.empty with isLoading true and a no-op openProfile.
 */
@Preview
@Composable
fun LeaderboardPreview() {
    LeaderBoardItem(
        item = StandingUser.empty,
        isLoading = true,
        openProfile = {},
    )

}
