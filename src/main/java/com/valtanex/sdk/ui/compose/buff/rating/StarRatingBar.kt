/*
 * Draws a row of star-shaped rating controls on Canvas. StarRatingBar lays out maxValue stars,
 * fades each one in after a staggered delay, and hands star i the fill fraction value - i. Star
 * stacks a filled StarPart and an unfilled StarPart, each clipped by SkewedShape to its own range.
 * StarPart paints a path built by drawStar. Tapping a star reports i + 1 and briefly shows five
 * short Firework strokes, which move with an animated offset and are hidden again when that
 * animation finishes.
 */
package com.valtanex.sdk.ui.compose.buff.rating

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.integerResource
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.GradientSpec
import com.valtanex.sdk.ui.theme.toColorList
import com.valtanex.sdk.ui.theme.uniformStops
import kotlinx.coroutines.delay
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws one round-capped 8px line across the full canvas. Each lambda receives the canvas width or
 * height, so a caller can place an endpoint relative to the right or bottom edge, for example `{ w
 * -> w - 10f }`.
 */
@Composable
fun Firework(
    startX: (xOffset: Float) -> Float,
    startY: (yOffset: Float) -> Float,
    endX: (xOffset: Float) -> Float,
    endY: (yOffset: Float) -> Float,
) {
    val color = BuffTheme.colors.buff.starRating.starBackground.resolveColor()
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawLine(
            color = color,
            start = Offset(
                startX(size.width),
                startY(size.height),
            ),
            end = Offset(
                endX(size.width),
                endY(size.height),
            ),
            strokeWidth = 8f,
            cap = StrokeCap.Round,
        )
    }
}

/**
 * fullOrPartial splits the star: the filled gradient covers 0..fullOrPartial and the unfilled
 * gradient covers fullOrPartial..1. A click sets both flags, which starts the firework animation.
 */
@Composable
private fun Star(
    modifier: Modifier,
    fullOrPartial: Float,
    filled: GradientSpec,
    unfilled: GradientSpec,
    size: Dp,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // pressed picks the offset's animation target, while selected decides whether the fireworks
    // are composed at all.
    var pressed by remember { mutableStateOf(value = false) }
    var selected by remember { mutableStateOf(value = false) }
    // indication = null removes the default press feedback, so the firework strokes are the only
    // visible response to a tap.
    Box(
        modifier = modifier
            .size(size)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    selected = true
                    pressed = true
                    onClick()
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        StarPart(
            modifier = Modifier.fillMaxSize(),
            clipStart = 0f,
            clipEnd = fullOrPartial,
            gradient = filled,
        )
        // The unfilled layer is skipped only when the fraction is exactly 1f. Any other value,
        // including 3.7 or -0.3, still draws it.
        if (fullOrPartial != 1f) {
            StarPart(
                modifier = Modifier.fillMaxSize(),
                clipStart = fullOrPartial,
                clipEnd = 1f,
                gradient = unfilled,
            )
        }
        // The offset is 25 at rest and heads to 10 while pressed, using four repeats of a 200 ms
        // tween. The finish listener clears both flags, which hides the fireworks and sends the
        // target back to 25.
        val offset = animateFloatAsState(
            targetValue = if (pressed) 10f else 25f,
            animationSpec = repeatable(iterations = 4, animation = tween(200)),
        ) {
            selected = false
            pressed = false
        }
        if (selected) {
            // Top-left stroke: at rest it runs from (25,25) to (35,35), and it moves toward the
            // corner as the offset falls to 10.
            Firework(
                startX = { _ -> offset.value + 0f },
                startY = { _ -> offset.value + 0f },
                endX = { _ -> offset.value + 10f },
                endY = { _ -> offset.value + 10f },
            )
            // Mirror of the top-left stroke, measured inward from the right edge.
            Firework(
                startX = { xOffset -> xOffset - offset.value },
                startY = { _ -> offset.value + 0f },
                endX = { xOffset -> xOffset - 10f - offset.value },
                endY = { _ -> offset.value + 10f },
            )
            // Bottom-left stroke, raised an extra 25px above the offset-based position.
            Firework(
                startX = { _ -> offset.value },
                startY = { yOffset -> yOffset - 25f - offset.value },
                endX = { _ -> offset.value + 10f },
                endY = { yOffset -> yOffset - 25f - 10f - offset.value },
            )
            // A vertical stroke at the horizontal centre, rising from the bottom edge.
            Firework(
                startX = { xOffset -> xOffset / 2 },
                startY = { yOffset -> yOffset - offset.value },
                endX = { xOffset -> xOffset / 2 },
                endY = { yOffset -> yOffset - 10f - offset.value },
            )
            // Bottom-right stroke, using the same extra 25px lift as the bottom-left one.
            Firework(
                startX = { xOffset -> xOffset - offset.value },
                startY = { yOffset -> yOffset - 25f - offset.value },
                endX = { xOffset -> xOffset - 10f - offset.value },
                endY = { yOffset -> yOffset - 25f - 10f - offset.value },
            )
        }
    }
}

/**
 * The clip is applied before drawing, so only the clipStart..clipEnd portion of the star shows.
 * The path is rebuilt from the current canvas size on each draw.
 */
@Composable
private fun StarPart(
    modifier: Modifier,
    clipStart: Float,
    clipEnd: Float,
    gradient: GradientSpec,
) {
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .clip(shape = SkewedShape(clipStart, clipEnd)),
    ) {
        drawPath(
            path = Path().drawStar(
                size = size,
            ),
            brush = Brush.horizontalGradient(
                colors = gradient.toColorList(),
            ),
            style = Fill,
        )
    }
}

@Composable
fun StarRatingBar(
    modifier: Modifier = Modifier,
    value: Float,
    maxValue: Int,
    filledGradient: GradientSpec,
    unfilledGradient: GradientSpec,
    size: Dp,
    spacing: Dp,
    enabled: Boolean = true,
    onValueChanged: (Float) -> Unit,
) {
    // The resource value serves as the base reveal delay in milliseconds for the first star.
    val animTimeQuestionCardTranslationX = integerResource(
        id = R.integer.animTime_questionCardTranslationX,
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 0 until maxValue) {
            // Reveal times are staggered by 200 ms per star: base, base + 200, base + 400, and so
            // on.
            val delay = animTimeQuestionCardTranslationX + 200L * i
            // revealed is remembered per loop position, and the effect is keyed on i, so each
            // star's delay runs once per composition slot.
            var revealed by remember { mutableStateOf(value = false) }
            LaunchedEffect(key1 = i) {
                delay(timeMillis = delay)
                revealed = true
            }
            val alpha = animateFloatAsState(
                targetValue = if (revealed) 1f else 0f,
            )
            // Inner edges receive spacing on both sides, so adjacent stars end up 2 × spacing
            // apart.
            Star(
                modifier = Modifier
                    .padding(
                        start = if (i > 0) spacing else 0.dp,
                        end = if (i < maxValue - 1) spacing else 0.dp,
                    )
                    .alpha(alpha = alpha.value),
                fullOrPartial = value - i,
                filled = filledGradient,
                unfilled = unfilledGradient,
                size = size,
                enabled = enabled,
                onClick = {
                    if (enabled) {
                        // Taps report whole ratings: tapping the third star reports 3f, even when
                        // value was fractional.
                        onValueChanged(i + 1f)
                    }
                },
            )
        }
    }
}

/**
 * With value 3.7 and five stars, the fractions are 3.7, 2.7, 1.7, 0.7 and -0.3.
 */
@Composable
fun StarRatingBarPreview() {
    StarRatingBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        value = 3.7f,
        maxValue = 5,
        filledGradient = GradientSpec(
            primary = null,
            secondary = Color.DarkGray,
            tertiary = Color.Unspecified,
        ),
        unfilledGradient = uniformStops(Color.Yellow),
        size = 50.dp,
        spacing = 10.dp,
        onValueChanged = {},
    )
}

/**
 * Each loop step adds an inner point 36° before the next outer point; with five vertices, angle is
 * 72°. For a 100×100 size, the first inner point is near (35.3, 29.8) and the first outer point is
 * near (2.4, 34.5). Returns the receiver so calls can chain, as in Path().drawStar(size).
 */
@Suppress("SameParameterValue")
fun Path.drawStar(
    size: Size,
    vertices: Int = 5,
    outerRadiusPercent: Float = 0.5f,
    innerRadiusPercent: Float = 0.25f,
): Path {
    val minEdgeLength = size.minDimension
    val outerRadius = minEdgeLength * outerRadiusPercent
    val innerRadius = minEdgeLength * innerRadiusPercent
    run {
        val cX = size.width / 2
        val cY = size.height / 2
        val angle = 2 * Math.PI / vertices
        moveTo(cX, 0f)
        for (currentVertex in 1..vertices) {
            lineTo(
                x = (cX + innerRadius * cos(
                    x = Math.PI / 2.0 + angle * currentVertex - angle / 2.0,
                )).toFloat(),
                y = (cY - innerRadius * sin(
                    x = Math.PI / 2.0 + angle * currentVertex - angle / 2.0,
                )).toFloat(),
            )
            lineTo(
                x = (cX + outerRadius * cos(
                    x = Math.PI / 2.0 + angle * currentVertex,
                )).toFloat(),
                y = (cY - outerRadius * sin(
                    x = Math.PI / 2.0 + angle * currentVertex,
                )).toFloat(),
            )
        }
        // The final outer point lands at 90° + 360°, the top vertex, and close() joins it back to
        // the start.
        close()
    }
    return this
}
