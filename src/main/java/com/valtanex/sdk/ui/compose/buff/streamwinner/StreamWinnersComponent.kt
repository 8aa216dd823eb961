/*
 * Draws the stream-winner buff card inside the sponsor frame, with a gradient card as its
 * background. The card enters and exits with animations chosen by the buff's horizontal alignment,
 * and can be swiped sideways to dismiss. The caller owns the swipe outcome through dismissState,
 * anchors and thresholds. rememberStreamWinnersState builds the visibility state and the per-row
 * styles once for each combination of isAnimated, density and selection colour. WinnerRow then
 * draws each ranking with the style at its index. Share and bitmap callbacks pass straight through
 * to SponsorBuff.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valtanex.sdk.ui.compose.buff.streamwinner

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.buffs.data.StreamWinnerBuffCompiled
import com.valtanex.sdk.ui.compose.buff.BoxWithCloseButton
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.buff.common.SponsorBuff
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeader
import com.valtanex.sdk.ui.compose.buff.common.generateTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.sponsorBuffBackground
import com.valtanex.sdk.ui.compose.getAnimations
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.compose.getPointsSuffix
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.compose.userRankOrdinal
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * The winners of the stream's leaderboard: the top three with their rank and points and, when the
 * viewer is not among them, the viewer's own standing under them.
 */
@Composable
internal fun StreamWinnersComponent(
    buffHorizontalAlignment: HorizontalAlignment,
    buff: StreamWinnerBuffCompiled,
    displayTimes: Pair<Int, Int>?,
    language: String,
    showHeader: Boolean,
    showCloseButton: Boolean,
    isAnimated: Boolean,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    showShare: Boolean,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onCloseClick: (Boolean) -> Unit,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null,
) {
    // The compiled form supplies everything laid out below: the card width, the leaderboard name,
    // the top rankings, the viewer's own ranking and the flag that decides whether that row shows.
    val compiled = buff.requireCompiled()
    // This is rebuilt only when isAnimated, the density or the theme's selected colour changes, so
    // recompositions keep the same visibility state and row styles.
    val state = rememberStreamWinnersState(isAnimated)
    // The animations get the density and the card width as a raw dp value. When the alignment
    // yields no animation pair, the composable returns before drawing anything, so that alignment
    // shows no buff at all.
    val (enter, exit) = buffHorizontalAlignment.getAnimations(state.density, compiled.containerCardWidth.value) ?: return
    // The header is sized from the regular theme dimensions and text units, not the expanded-buff
    // ones.
    val timerProperties = generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits)

    // With isAnimated false, the state starts already visible, so the card appears without an
    // enter transition. With isAnimated true, it starts hidden and targets visible, so the enter
    // animation plays once.
    AnimatedVisibility(visibleState = state.visible, enter = enter, exit = exit) {
        // SponsorBuff owns the sponsor framing and the share and bitmap handling. This code
        // supplies only the sized gradient background and the card content.
        SponsorBuff(
            sponsor = compiled.sponsor,
            background = sponsorBuffBackground(Modifier.width(compiled.containerCardWidth)) { backgroundModifier, content ->
                GradientCard(backgroundModifier, shape = RoundedCornerShape(8.dp)) { content() }
            },
            content = {
                BoxWithCloseButton(
                    Modifier
                        .width(compiled.containerCardWidth)
                        .swipeable(
                            state = dismissState,
                            anchors = anchors,
                            orientation = Orientation.Horizontal,
                            reverseDirection = isRTL(),
                            thresholds = thresholds
                        ),
                    showCloseButton,
                    onCloseClick
                ) {
                    // padding with one value applies the theme's start padding on all four sides,
                    // and the rows are spaced 4.dp apart.
                    Column(
                        modifier = Modifier.padding(BuffTheme.dimens.generalDimens.startPadding),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Display times passed in by the caller take precedence over the ones read
                        // from the buff. The header shows its warning state only while the buff
                        // status is QUESTION. showHeader toggles just the progress part.
                        TimerProgressHeader(
                            properties = timerProperties,
                            countdownTimer = displayTimes ?: buff.getDisplayTimes(),
                            totalDuration = buff.content.timeToResolve,
                            isWarningState = buff.metadata.buffStatus == BuffStatus.QUESTION,
                            showProgress = showHeader,
                            showCloseButton = showCloseButton,
                        )
                        // The leaderboard name is drawn as a heading in the buff's default text
                        // colour.
                        Text(
                            text = compiled.leaderboardName,
                            style = BuffTheme.typography.buffsTextStyles.heading.copy(color = BuffTheme.colors.buff.default.text)
                        )
                        // Index 0, 1 and 2 take the three podium styles. Any ranking past the
                        // third has no entry in state.items, so getOrElse gives it the viewer's
                        // selected style. For example, with four rankings, index 3 is drawn
                        // highlighted.
                        compiled.winnerRankings.forEachIndexed { index, standing ->
                            WinnerRow(standing, state.items.getOrElse(index) { state.selected }, state, language)
                        }
                        // The viewer's own row is added only when the compiled buff marks it
                        // visible, and it always uses the selected style.
                        if (compiled.isWinnerTileVisible) {
                            WinnerRow(compiled.selfRanking, state.selected, state, language)
                        }
                    }
                }
            },
            showShare = showShare,
            onShare = onShare,
            onBitmap = onBitmap,
        )
    }
}

/**
 * Draws one ranking as a rounded strip filled with the item's horizontal gradient. It holds the
 * rank ordinal centred in a box sized by the item, then the display name, then the points with
 * their suffix.
 */
@Composable
private fun WinnerRow(standing: StandingUser, item: StreamWinnerItem, state: StreamWinnersState, language: String) {
    // The rank and the points reuse this body style in bold; the name uses it unchanged.
    val textStyle = BuffTheme.typography.buffsTextStyles.body.copy(color = BuffTheme.colors.buff.default.text)
    // Clipping comes before the background, so the gradient is cut to the rounded corners. Padding
    // comes after it, so the gradient also fills the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(state.cornerRadius))
            .background(Brush.horizontalGradient(item.colors))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed-size box keeps the ordinal centred. The first item's 28.dp box makes the top
        // rank stand out against the others' 24.dp.
        Box(modifier = Modifier.size(item.size), contentAlignment = Alignment.Center) {
            // The ordinal text is formatted for the given language.
            Text(text = standing.userRankOrdinal(language), style = textStyle.copy(fontWeight = FontWeight.Bold))
        }
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the name all the width the other children leave, which pushes the
        // points to the end. Long names are cut to one line with an ellipsis.
        Text(
            text = standing.displayName,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = textStyle
        )
        // The suffix is appended straight after the number with no space added.
        Text(text = "${standing.points}${getPointsSuffix(standing.points)}", style = textStyle.copy(fontWeight = FontWeight.Bold))
    }
}

/**
 * Gold, silver and bronze for the top three, and the leaderboard's highlight for the viewer.
 */
@Composable
private fun rememberStreamWinnersState(isAnimated: Boolean): StreamWinnersState {
    // The density is read here so it can serve as a remember key and be carried in the state for
    // the animations.
    val density = LocalDensity.current
    val selected = BuffTheme.colors.leaderboard.standard.selected.background
    // A new density or a theme change of the selected colour produces a fresh state, which also
    // resets the visibility state.
    return remember(isAnimated, density, selected) {
        // The three podium items come first, in rank order. The selected item repeats one colour
        // in both gradient stops, which gives a flat fill through the same gradient brush.
        StreamWinnersState(
            density = density,
            visible = MutableTransitionState(!isAnimated).apply { targetState = true },
            cornerRadius = 8.dp,
            items = listOf(
                StreamWinnerItem(28.dp, listOf(Color(0xFFFBBF24), Color(0xFFD97706)), null),
                StreamWinnerItem(24.dp, listOf(Color(0xFFE5E7EB), Color(0xFF9CA3AF)), null),
                StreamWinnerItem(24.dp, listOf(Color(0xFFF59E0B), Color(0xFFB45309)), null),
            ),
            selected = StreamWinnerItem(24.dp, listOf(selected, selected), null),
        )
    }
}
