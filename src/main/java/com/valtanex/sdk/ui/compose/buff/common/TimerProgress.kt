/*
 * Draws a countdown row made of an mm:ss label, a fixed gap and a bar that takes the rest of the
 * width. The pair's first value is the seconds shown, and the bar fills to 100 minus its second
 * value. Each change to the fill animates over one second. With threshold colours on, the label
 * and the bar share one colour that changes at the warning limit and again at the critical limit.
 * Otherwise the label and the bar keep their own default theme colours.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.negativeScaledColor
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Inclusive limit, so at 10 seconds left the middle timer colour is used.
 */
internal const val WARNING_THRESHOLD_SECONDS = 10
/**
 * Inclusive limit, so at 5 seconds left or fewer the end colour is used.
 */
internal const val CRITICAL_THRESHOLD_SECONDS = 5

@Suppress("LongParameterList", "LongMethod")
@Composable
internal fun TimerProgress(
    modifier: Modifier = Modifier,
    countdownTimer: Pair<Int, Int>,
    totalSeconds: Int,
    fontSize: TextUnit,
    extra: TextUnit,
    progressHeight: Dp,
    spacerWidth: Dp,
    useThresholdColors: Boolean = true,
) {
    // The second value is read as a percentage in 0..100. For example, 75 gives a fill of (100 -
    // 75) / 100 = 0.25.
    val (timerText, progressState) = countdownTimer

    // Each new target starts a one-second tween from the current fill, so once-a-second updates
    // move smoothly.
    val progress by animateFloatAsState(
        // A full bar while the timer still shows its starting value
        targetValue = if (timerText == totalSeconds && timerText == totalSeconds) {
            1f
        } else {
            (100 - progressState) / 100f
        },
        animationSpec = tween(
            durationMillis = 1_000,
            easing = FastOutSlowInEasing,
        ),
    )

    Row(
        modifier = modifier.padding(0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The critical check must come first, because any value of 5 or less also satisfies the
        // warning check.
        val thresholdColor = if (useThresholdColors) {
            when {
                timerText <= CRITICAL_THRESHOLD_SECONDS -> BuffTheme.colors.timer.end
                timerText <= WARNING_THRESHOLD_SECONDS -> BuffTheme.colors.timer.middle
                else -> null
            }
        } else null
        // Seconds are split into minutes and seconds. For example, 125 gives 125 / 60 = 2 and 125
        // % 60 = 5, shown as "02:05".
        Text(
            text = "%02d:%02d".format(timerText / 60, timerText % 60),
            modifier = Modifier
                .wrapContentWidth(),
            style = BuffTheme.typography.buffsTextStyles.body.copy(
                color = thresholdColor ?: BuffTheme.colors.buff.default.text,

                fontSize = fontSize,
                fontWeight = FontWeight.Bold,
                letterSpacing = fontSize.negativeScaledColor(0.02f),
                textAlign = TextAlign.Center,
            ),
        )
        Spacer(Modifier.width(spacerWidth))
        // weight(1f) gives the bar all the width left after the label and the spacer.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .weight(1f)
                .height(progressHeight),
            color = thresholdColor ?: BuffTheme.colors.timer.start,
            backgroundColor = BuffTheme.colors.timer.background,
        )
    }
}

@Preview(device = Devices.PIXEL_TABLET)
@Composable
private fun TimerProgressNormalPreview() {
    ThemeWrapper {
        // Here 50 seconds is above both limits, so default colours are used, and the fill is (100
        // - 75) / 100 = 0.25.
        TimerProgress(
            countdownTimer = Pair(
                50,
                75,
            ),
            totalSeconds = 60,
            fontSize = 15.sp,
            progressHeight = 8.dp,
            spacerWidth = 12.dp,
            extra = 2.sp,
        )
    }
}

@Preview(device = Devices.PIXEL_TABLET)
@Composable
private fun TimerProgressWarningPreview() {
    ThemeWrapper {
        // Here 8 seconds is at most 10 but above 5, so the middle colour is used, and the fill is
        // (100 - 12) / 100 = 0.88.
        TimerProgress(
            countdownTimer = Pair(
                8,
                12,
            ),
            totalSeconds = 60,
            fontSize = 15.sp,
            progressHeight = 8.dp,
            spacerWidth = 12.dp,
            extra = 2.sp,
        )
    }
}
