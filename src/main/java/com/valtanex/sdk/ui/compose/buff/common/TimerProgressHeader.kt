/*
 * Draws a header row with a countdown progress bar, or a blank spacer, on the left and an optional
 * close icon on the right, all sized from one TimerProgressHeaderProperties value. Those
 * properties come from one of two builders: generateTimerProgressHeaderProperties reads fixed
 * theme dimensions and text units, while generateExpandableTimerProgressHeaderProperties blends a
 * collapsed and an expanded set through a Boolean Transition. The animated builder reads each
 * State value during composition, so its caller recomposes while the transition runs and hands
 * fresh properties to TimerProgressHeader. Two previews show the normal and warning looks.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.ThemeDimens
import com.valtanex.sdk.ui.theme.TextUnits

/**
 * Preview with the pair 0 to 17 against a 30-second total and the warning colours off.
 */
@Preview
@Composable
private fun NormalPreview() {
    ThemeWrapper {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TimerProgressHeader(
                properties = generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits),
                countdownTimer = 0 to 17,
                totalDuration = 30,
                isWarningState = false,
                showProgress = true,
                showCloseButton = true,
            )
        }
    }
}


/**
 * The left slot takes all width the right slot leaves, through weight(1f), so the progress bar
 * grows or shrinks with the row. The row's height comes from whichever child is tallest.
 */
@Composable
fun TimerProgressHeader(
    modifier: Modifier = Modifier,
    properties: TimerProgressHeaderProperties,
    countdownTimer: Pair<Int, Int>,
    isWarningState: Boolean,
    totalDuration: Int,
    showProgress: Boolean,
    showCloseButton: Boolean,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // isWarningState is passed on as useThresholdColors, and the line height from properties
        // goes in through the parameter named extra.
        if (showProgress) {
            TimerProgress(
                modifier = Modifier.weight(1f),
                countdownTimer = countdownTimer,
                totalSeconds = totalDuration,
                fontSize = properties.timerTextSize,
                extra = properties.timerTextLineHeight,
                progressHeight = properties.progressHeight,
                spacerWidth = properties.marginBetweenComponents,
                useThresholdColors = isWarningState,
            )
        } else {
            // With no progress bar, this weighted spacer still pushes the right slot to the end
            // and keeps the row at least containerMinHeight tall.
            Spacer(modifier = Modifier
                .weight(1f)
                .height(properties.containerMinHeight)
            )
        }
        // The close button is never shown in TV mode
        if (showCloseButton && !BuffSdk.isTvMode) {
            // The box is the icon size plus the margin wide, for example 16dp + 8dp = 24dp.
            // CenterEnd places the icon at the right edge, so the margin becomes a gap between the
            // progress bar and the icon.
            Box(
                modifier = Modifier
                    .height(properties.closeButtonHeight)
                    .width(properties.closeButtonHeight + properties.marginBetweenComponents),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    painter = painterResource(R.drawable.sportbuff_ic_icon_close_small),
                    contentDescription = "Close Buff Button",
                    modifier = Modifier.size(properties.closeButtonHeight),
                    tint = BuffTheme.colors.floatingPanel.icon,
                )
            }
        } else {
            // Without the icon, a margin-wide spacer still keeps the progress bar off the right
            // edge and holds the minimum height.
            Spacer(
                modifier = Modifier
                    .width(properties.marginBetweenComponents)
                    .height(properties.containerMinHeight)
            )
        }
    }
}

/**
 * Same layout as the normal preview, with 0 to 7 of 30 and the threshold colours turned on.
 */
@Preview
@Composable
private fun WarningPreview() {
    ThemeWrapper {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            TimerProgressHeader(
                modifier = Modifier.fillMaxWidth(),
                properties = generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits),
                countdownTimer = 0 to 7,
                totalDuration = 30,
                isWarningState = true,
                showProgress = true,
                showCloseButton = true,
            )
        }
    }
}

/**
 * Each of the six fields is animated on its own between its collapsed and expanded value, with a
 * distinct label per field. Dimensions animate as Dp. Text sizes animate as plain Float numbers
 * and are turned back into sp at the end, so both input sets are read as sp values.
 */
@Composable
fun generateExpandableTimerProgressHeaderProperties(
    collapsedProperties: TimerProgressHeaderProperties,
    expandedProperties: TimerProgressHeaderProperties,
    transition: Transition<Boolean>
): TimerProgressHeaderProperties {
    val containerMinHeightState: State<Dp> = transition.animateExpandedDp(
        label = "containerMinHeight",
        collapsed = collapsedProperties.containerMinHeight,
        expanded = expandedProperties.containerMinHeight
    )

    val progressHeightState: State<Dp> = transition.animateExpandedDp(
        label = "progressHeight",
        collapsed = collapsedProperties.progressHeight,
        expanded = expandedProperties.progressHeight
    )
    val closeButtonHeightState: State<Dp> = transition.animateExpandedDp(
        label = "closeButtonHeight",
        collapsed = collapsedProperties.closeButtonHeight,
        expanded = expandedProperties.closeButtonHeight
    )
    val marginBetweenComponentsState: State<Dp> = transition.animateExpandedDp(
        label = "marginBetweenComponents",
        collapsed = collapsedProperties.marginBetweenComponents,
        expanded = expandedProperties.marginBetweenComponents
    )
    val timerTextSizeState: State<Float> = transition.animateExpandedTextUnit(
        label = "timerTextSize",
        collapsed = collapsedProperties.timerTextSize,
        expanded = expandedProperties.timerTextSize
    )
    val timerTextLineHeightState: State<Float> = transition.animateExpandedTextUnit(
        label = "timerTextLineHeight",
        collapsed = collapsedProperties.timerTextLineHeight,
        expanded = expandedProperties.timerTextLineHeight
    )
    // Reading each State's value here ties the calling composable to the animation, so every frame
    // yields a new properties object with the in-between sizes.
    return TimerProgressHeaderProperties(
        containerMinHeight = containerMinHeightState.getContainerMinHeight,
        progressHeight = progressHeightState.getProgressHeight,
        marginBetweenComponents = marginBetweenComponentsState.getMarginBetweenComponents,
        closeButtonHeight = closeButtonHeightState.getCloseButtonHeight,
        timerTextSize = timerTextSizeState.getTimerTextSize.sp,
        timerTextLineHeight = timerTextLineHeightState.getTimerTextLineHeight.sp
    )
}

/**
 * Each of these getters only returns the State's current value. Using them inside composition has
 * the same effect as reading value directly.
 */
private val State<Dp>.getContainerMinHeight: Dp
    get() = this.value

private val State<Dp>.getProgressHeight: Dp
    get() = this.value

private val State<Dp>.getCloseButtonHeight: Dp
    get() = this.value

private val State<Dp>.getMarginBetweenComponents: Dp
    get() = this.value

private val State<Float>.getTimerTextSize: Float
    get() = this.value

private val State<Float>.getTimerTextLineHeight: Float
    get() = this.value

/**
 * Fills the header fields from the theme's timer padding dimensions. The minimum height comes from
 * startPadding, the bar height from topPadding, the margin from bottomPadding and the icon size
 * from endPadding. The text size and line height are copied straight from the timer text units.
 */
@Composable
internal fun generateTimerProgressHeaderProperties(

    dimens: ThemeDimens,
    textUnits: TextUnits
): TimerProgressHeaderProperties {
    return TimerProgressHeaderProperties(
        containerMinHeight = dimens.timerDimens.startPadding,
        progressHeight = dimens.timerDimens.topPadding,
        marginBetweenComponents = dimens.timerDimens.bottomPadding,
        closeButtonHeight = dimens.timerDimens.endPadding,
        timerTextSize = textUnits.timerTextUnits.timerTextSize,
        timerTextLineHeight = textUnits.timerTextUnits.timerTextLineHeight,
    )
}
