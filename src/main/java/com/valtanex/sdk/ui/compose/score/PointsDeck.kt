/*
 * Shows the viewer's score on the overlay. The outer PointsDeck observes points and reactions from
 * the two view models, animates the suffix opacity from the box state, and lays out a clickable
 * gradient row. The inner PointsDeck only draws the number and its suffix. The suffix stays
 * composed but fades to invisible outside Expanded, so the row keeps the same width as it fades.
 * The optional reactions button is appended only when reactions are active.
 */
package com.valtanex.sdk.ui.compose.score

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.gradientBackground
import com.valtanex.sdk.ui.compose.decor.BoxState
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.getPointsSuffix
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * The viewer's points on the overlay, with the button that opens the reactions beside them. It is
 * hidden while the keyboard is up; the points suffix shows only in the expanded state.
 */
@Composable
internal fun PointsDeck(
    modifier: Modifier,
    scoreViewModel: ScoreViewModel,
    streamViewModel: StreamViewModel,
    boxState: BoxState,
    isAlignedTop: Boolean,
    isPreview: Boolean,
    isFullScreen: Boolean,
    showPendingReactionsView: Boolean,
    isKeyboardVisible: Boolean,
    onReactionClicked: () -> Unit,
    onPendingAnimatorClick: (() -> Unit)?,
) {
    // Points read 0 until the LiveData first emits.
    val points by scoreViewModel.points.observeAsState(0)
    // Reactions stay null until the first emission, and null is treated as inactive below.
    val reactions by streamViewModel.reactions.observeAsState()
    // Both observers are set up before this return, so they stay active while the deck is hidden.
    // Everything after it, including the transition, leaves composition and starts fresh when the
    // keyboard goes away.
    if (isKeyboardVisible) return

    // The transition follows boxState, so the suffix alpha animates whenever the box changes
    // state.
    val transition = updateTransition(boxState, label = "PointsDeck")
    // Only Expanded targets full opacity; every other box state fades the suffix to 0. The timing
    // comes from PointsDeckPointsAnimateFloat.
    val suffixAlpha by transition.animateFloat(
        transitionSpec = { PointsDeckPointsAnimateFloat.animateFloat(this) },
        label = "PointsDeckSuffix"
    ) { state -> if (state == BoxState.Expanded) 1f else 0f }

    // The same shape is used for the gradient background.
    val shape = RoundedCornerShape(8.dp)
    // The row is clickable only outside preview and only when a pending-animator callback exists.
    // Because padding follows clickable, the padded area is part of the touch target. The children
    // hug the top or bottom edge to match where the deck is aligned.
    Row(
        modifier = modifier
            .gradientBackground(BuffTheme.colors.pointsDeck.background, shape)
            .clickable(enabled = !isPreview && onPendingAnimatorClick != null, onClick = PointsDeckContentAction { onPendingAnimatorClick?.invoke() })
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = if (isAlignedTop) Alignment.Top else Alignment.Bottom
    ) {
        // Full-screen mode uses 20sp and 12sp; otherwise 16sp and 10sp.
        PointsDeck(
            modifier = Modifier,
            points = points,
            pointsSuffix = getPointsSuffix(points),
            size = if (isFullScreen) 20.sp else 16.sp,
            suffixSize = if (isFullScreen) 12.sp else 10.sp,
            suffixAlpha = suffixAlpha
        )
        // Both conditions must hold: the caller asks for the view, and the observed reactions are
        // active.
        if (showPendingReactionsView && reactions?.isActive == true) {
            Spacer(Modifier.width(8.dp))
            // The icon is tinted with the deck's text colour. Its click is disabled in preview,
            // independently of the row's click.
            Image(
                painter = painterResource(R.drawable.sportbuff_ic_reactions),
                contentDescription = dynamicStringResource(R.string.reaction_sendReaction),
                modifier = Modifier
                    .size(20.dp)
                    .clickable(enabled = !isPreview, onClick = onReactionClicked),
                colorFilter = ColorFilter.tint(BuffTheme.colors.pointsDeck.text)
            )
        }
    }
}

/**
 * Points followed by their suffix ("pts"), both in the points deck's text colour.
 */
@Composable
internal fun PointsDeck(
    modifier: Modifier,
    points: Int,
    pointsSuffix: String?,
    size: TextUnit = 16.sp,
    suffixSize: TextUnit = 10.sp,
    suffixAlpha: Float = 1f,
) {
    // This one style carries the deck's text colour for both the number and the suffix.
    val style = BuffTheme.typography.sdkTextStyles.body.copy(color = BuffTheme.colors.pointsDeck.text)
    // Bottom alignment lines the smaller suffix up with the bottom of the number.
    Row(modifier = modifier, verticalAlignment = Alignment.Bottom) {
        // Line height equals font size, so the number adds no extra leading above the shared
        // bottom line.
        Text(
            text = points.toString(),
            style = style.copy(fontSize = size, lineHeight = size, fontWeight = FontWeight.Bold)
        )
        // A null suffix leaves only the number. A non-null suffix is always laid out, and alpha
        // only controls how visible it is.
        if (pointsSuffix != null) {
            Text(
                text = pointsSuffix,
                modifier = Modifier.alpha(suffixAlpha),
                style = style.copy(fontSize = suffixSize, lineHeight = suffixSize)
            )
        }
    }
}
