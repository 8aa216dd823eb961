/*
 * Animates reaction icons flying across a box. Each reaction moves from the far edge toward the
 * zero edge over a time set by its speed and the box size, fades out near the end, and is reported
 * for removal once it reaches that edge. ReactionsFloatingBox measures the box and hands its size
 * to FlyingReactions. FlyingReactions keeps an endless animation running so the Canvas redraws
 * every frame, and draws the map in two passes: non-local reactions first, then local ones on top.
 * drawFlyingReactions turns each entry's start time into a position and alpha, crops the bitmap to
 * a centred square, and adds a captioned gradient tag below local reactions.
 */
package com.valtanex.sdk.ui.compose.reactions

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.domain.model.DirectionConfig
import com.valtanex.sdk.domain.model.ReactionSize
import com.valtanex.sdk.domain.model.ReactionSpeed
import com.valtanex.sdk.models.themes.ThemeData
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.stream.toComposeReactions
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.DisplaySize
import com.valtanex.sdk.ui.theme.GradientSpec
import com.valtanex.sdk.ui.theme.toColorList
import com.pubnub.components.R
import reactions.ReactionData
import java.util.UUID
import kotlin.random.Random

@Composable
fun ReactionsFloatingBox(
    modifier: Modifier = Modifier,
    reactions: Map<ReactionUiModel, Long>,
    direction: DirectionConfig,
    onReactionRemove: (ReactionUiModel) -> Unit
) {
    // BoxWithConstraints supplies maxWidth and maxHeight in dp, and these bound every position
    // computed below.
    BoxWithConstraints(
        modifier = modifier
    ) {
        FlyingReactions(
            reactions = reactions,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            onReactionRemoved = onReactionRemove,
            direction = direction
        )
    }
}

@Preview
@Composable
fun ReactionsFloatingBoxPreview() {
    BuffTheme(
        themeData = ThemeData.default,
        displaySize = DisplaySize.Default,
        0
    ) {
        val context = LocalContext.current
        ReactionsFloatingBox(
            modifier = Modifier.fillMaxSize(),
            reactions = createSampleReactions(context).associateWith { System.currentTimeMillis() },
            direction = DirectionConfig.VERTICAL,
            onReactionRemove = {}
        )
    }
}

@Composable
fun FlyingReactions(
    reactions: Map<ReactionUiModel, Long>,
    maxWidth: Dp,
    maxHeight: Dp,
    direction: DirectionConfig,
    onReactionRemoved: (ReactionUiModel) -> Unit
) {
    // Base flight time in milliseconds: five times the box length along the travel axis in dp,
    // truncated. A 640.dp tall box flying vertically gives 3200, which drawFlyingReactions
    // multiplies by each reaction's speed.
    val maxValue = if (direction == DirectionConfig.VERTICAL) {
        maxHeight * 5
    } else {
        maxWidth * 5
    }.value.toInt()

    val density = LocalDensity.current
    val infiniteTransition = rememberInfiniteTransition()
    // Over a duration of Int.MAX_VALUE ms (about 24.8 days) this value stays near 0, so it adds
    // almost nothing to flight times. Reading it inside the Canvas makes the draw block run again
    // on each animation frame, which moves reactions by the wall clock.
    val currentTime by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = Int.MAX_VALUE
            },
            repeatMode = RepeatMode.Restart
        )
    )

    // Theme colours and the tag caption are read once here, outside the draw block, and passed to
    // both draw passes.
    val coloredGradient = BuffTheme.colors.reactionPanel.default.background
    val coloredTextColor = BuffTheme.colors.reactionPanel.default.text
    val coloredTagText = dynamicStringResource(AppResources.string.general_you)

    Canvas(modifier = Modifier.fillMaxSize()) {
        val maxWidthPx = with(density) {
            maxWidth.toPx()
        }
        val maxHeightPx = with(density) {
            maxHeight.toPx()
        }

        // Non-local reactions are drawn first so that local ones, drawn in the second pass, appear
        // on top.
        drawFlyingReactions(
            reactions = reactions.filter { !it.key.isLocal },
            maxValue = maxValue,
            currentTime = currentTime,
            direction = direction,
            maxWidth = maxWidthPx,
            maxHeight = maxHeightPx,
            coloredGradient = coloredGradient,
            coloredTextColor = coloredTextColor,
            coloredTagText = coloredTagText,
            onReactionRemoved = onReactionRemoved
        )

        drawFlyingReactions(
            reactions = reactions.filter { it.key.isLocal },
            maxValue = maxValue,
            currentTime = currentTime,
            direction = direction,
            maxWidth = maxWidthPx,
            maxHeight = maxHeightPx,
            coloredGradient = coloredGradient,
            coloredTextColor = coloredTextColor,
            coloredTagText = coloredTagText,
            onReactionRemoved = onReactionRemoved
        )
    }

}

// Opaque for the first 75% of the flight, fading out until 90%, invisible after that.
private fun fadeAlpha(currentTime: Float): Float {
    // Callers pass flight progress, which counts down from 1 to 0, so elapsed is the fraction of
    // the flight done. For example, progress 0.175 gives elapsed 0.825 and alpha 1 - 0.075 / 0.15
    // = 0.5.
    val elapsed = 1f - currentTime
    return when {
        elapsed < 0.75f -> 1f
        elapsed > 0.9f -> 0f
        else -> 1f - (elapsed - 0.75f) / (0.9f - 0.75f)
    }
}


/**
 * For each reaction, computes its position from elapsed wall-clock time. It calls
 * onReactionRemoved instead of drawing once the reaction reaches the zero edge, and otherwise
 * draws the icon and, for local reactions, a tag.
 */
private fun DrawScope.drawFlyingReactions(
    reactions: Map<ReactionUiModel, Long>,
    maxValue: Int,
    currentTime: Float,
    direction: DirectionConfig,
    maxWidth: Float,
    maxHeight: Float,
    coloredGradient: GradientSpec,
    coloredTextColor: Color,
    coloredTagText: String,
    onReactionRemoved: (ReactionUiModel) -> Unit
) {
    reactions
        .forEach { (reaction, startTime) ->
            val timeOfReaction = reaction.speed * maxValue + currentTime
            val size = reaction.size.toPx()
            val tagSize = 20.dp.toPx()
            val margin = 5.dp.toPx()

            // Local reactions reserve room for the margin and tag below the icon, which counts
            // when clamping across the travel axis.
            val fullSize = if (reaction.isLocal) {
                size + tagSize + margin
            } else {
                size
            }

            // Milliseconds since the start time minus the reaction's own delay. A negative value
            // means the reaction has not launched yet, and it then sits at progress 1, the far
            // edge.
            val delay = (System.currentTimeMillis() - startTime) - reaction.delay
            // Progress falls linearly from 1 to 0 over timeOfReaction and goes negative
            // afterwards; 1600 ms into a 6400 ms flight gives 0.75.
            val progress = if (delay < 0) 1f else (timeOfReaction - delay) / timeOfReaction
            // Vertical flight fixes X at the reaction's start fraction of the width, while
            // horizontal flight moves X from maxWidth toward 0 as progress drops.
            val mutatedProgress = if (direction == DirectionConfig.VERTICAL) {
                reaction.startPositionPercentage * maxWidth
            } else {
                maxWidth * progress
            }
            // Across the travel axis the clamp keeps the whole icon inside: width 500, start
            // fraction 0.9 and size 60 give 450, clamped to 440. Along the travel axis only the
            // box extent bounds it.
            var currentX = mutatedProgress.coerceIn(
                0f,
                if (direction == DirectionConfig.HORIZONTAL) maxWidth else maxWidth - size
            )

            // Vertical flight moves Y from maxHeight toward 0. Horizontal flight fixes Y at the
            // start fraction, clamped so that icon and tag both fit.
            val mutatedProgressY = if (direction == DirectionConfig.VERTICAL) {
                maxHeight * progress
            } else {
                reaction.startPositionPercentage * maxHeight
            }
            var currentY = mutatedProgressY.coerceIn(
                0f,
                if (direction == DirectionConfig.VERTICAL) maxHeight else maxHeight - fullSize
            )
            val alpha = fadeAlpha(progress)
            // Once progress reaches 0 or below, the clamp pins the travel coordinate at 0 and the
            // reaction counts as hidden. Because the Canvas redraws each frame, the callback fires
            // again on every frame until the caller drops the entry.
            val isHidden = if (direction == DirectionConfig.VERTICAL) {
                currentY <= 0
            } else {
                currentX <= 0
            }

            if (isHidden) {
                onReactionRemoved(reaction)
            } else {
                // A reaction without a bitmap draws nothing, though the removal check above still
                // applies to it.
                reaction.bitmap?.let { image ->
                    drawIntoCanvas { canvas ->
                        val iconSize = size.toInt().toFloat()
                        // Side of the centred square cut out of the image
                        val cropSize = (iconSize / (iconSize / (if (image.width / iconSize > image.height / iconSize) image.height else image.width))).toInt()

                        // Calculate the offsets that centre the square in the image
                        val xOffset = (image.width - cropSize) / 2
                        val yOffset = (image.height - cropSize) / 2

                        // cropSize works out to the image's shorter side, since iconSize /
                        // (iconSize / n) is n. A 200×120 image gives cropSize 120 and offsets 40
                        // and 0, so the source is (40, 0, 160, 120).
                        val srcRect = Rect(xOffset, yOffset, xOffset + cropSize, cropSize + yOffset)
                        // The destination is an iconSize square in whole pixels at the current
                        // position, so the cropped square is scaled to the icon size.
                        val destRect = Rect(
                            currentX.toInt(),
                            currentY.toInt(),
                            (currentX + iconSize).toInt(),
                            (iconSize + currentY).toInt()
                        )

                        drawIntoCanvas {
                            it.nativeCanvas.drawBitmap(
                                image.asAndroidBitmap(),
                                srcRect,
                                destRect,
                                Paint().apply {
                                    // Android Paint takes alpha as 0–255, so the 0–1 fade is
                                    // scaled and truncated.
                                    this.alpha = (alpha * 255).toInt()
                                }
                            )
                        }

                        // Local reactions get a tag below the icon
                        if (reaction.isLocal) {
                            // Translating puts the tag origin one margin below the icon, so the
                            // rectangle and its gradient are drawn from (0, 0). restore must run
                            // before drawText, which uses untranslated coordinates.
                            canvas.save()
                            canvas.translate(currentX, currentY + size + margin)
                            val cornerRadius = 15.dp.toPx()
                            val textStyle = TextStyle(fontSize = 14.sp, color = coloredTextColor)
                            val paint = android.graphics.Paint().apply {
                                color = textStyle.color.toArgb()
                                textSize = textStyle.fontSize.toPx()
                                // With CENTER alignment, the x passed to drawText is the text's
                                // midpoint, here the middle of the tag.
                                textAlign = Paint.Align.CENTER
                                this.alpha = (alpha * 255).toInt()
                            }

                            val textBounds = Rect()
                            // The measured bounds are relative to the baseline, with top negative,
                            // and are used to centre the caption vertically.
                            paint.getTextBounds(coloredTagText, 0, coloredTagText.length, textBounds)

                            // Create a gradient for the background
                            val backgroundPaint = androidx.compose.ui.graphics.Paint().apply {
                                // The gradient runs horizontally across the tag, from its left
                                // edge to size pixels right, in translated coordinates.
                                shader = LinearGradientShader(
                                    from = Offset.Zero,
                                    to = Offset(x = size, y = 0f),
                                    colors = coloredGradient.toColorList()
                                )
                                // Compose Paint takes alpha as 0–1, unlike the native Paint used
                                // for the bitmap and text.
                                this.alpha = alpha
                            }
                            canvas.drawRoundRect(
                                left = 0f,
                                top = 0f,
                                right = size,
                                bottom = tagSize,
                                radiusX = cornerRadius,
                                radiusY = cornerRadius,
                                paint = backgroundPaint
                            )

                            canvas.restore()

                            // The baseline centres the text bounds on the tag. With tag top 100
                            // and tagSize 20 the centre is 110; bounds top −10 and bottom 3 give
                            // height 13, so the baseline is 6.5 + 110 − 3 = 113.5 and the glyphs
                            // span 103.5 to 116.5.
                            drawContext.canvas.nativeCanvas.drawText(
                                coloredTagText,
                                currentX + size / 2,
                                textBounds.height() / 2f + (tagSize / 2 + (currentY + size + margin)) - textBounds.bottom,
                                paint
                            )
                        }
                    }
                }
            }
        }
}

/**
 * Builds 30 preview reactions with random ids, sizes, speeds, direction values, ownership and
 * durations under 1000, all sharing one bundled drawable as bitmap, then converts them with
 * toComposeReactions.
 */
private fun createSampleReactions(context: Context): List<ReactionUiModel> {
    val data = listOf(
        "https://image.emojipng.com/661/13581661-small.png",
        "https://image.emojipng.com/553/68553-small.png"
    )
    val sizes = ReactionSize.values()
    val speeds = ReactionSpeed.values()

    // If the drawable cannot be loaded, this is null and every sample is built with a null bitmap.
    val localIcon = ContextCompat.getDrawable(
        context,
        R.drawable.emoji_1
    )?.toBitmap()?.asImageBitmap()

    val reactionsCount = 30
    val reactions = buildList {
        repeat(reactionsCount) {
            add(
                ReactionData(
                    id = UUID.randomUUID().toString(),
                    duration = Random.nextInt(1000),
                    imageUrl = data.random(),
                    bitmap = localIcon,
                    size = sizes.random(),
                    speed = speeds.random(),
                    direction = Random.nextFloat(),
                    isMine = Random.nextBoolean()
                )

            )
        }
    }
    return reactions.toComposeReactions()
}
