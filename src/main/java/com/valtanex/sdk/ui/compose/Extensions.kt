/*
 * Compose helpers shared by the SDK's UI: lifecycle observation tied to composition, modifiers
 * that draw an angled gradient, chain modifiers conditionally or block touch input, and text
 * helpers that prefer strings from a Koin-provided StringResHelper over Android resources. Other
 * helpers build horizontal slide animations, bucket the screen into display sizes, format ordinals
 * and point suffixes, and build a GIF-capable image painter. OnLifecycleEvent registers an
 * observer inside a DisposableEffect and hands LifecycleDisposable back so the observer is removed
 * when the effect leaves. The remaining functions share no state and can be called in any order.
 */
package com.valtanex.sdk.ui.compose

import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.common.resources.StringResHelper
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.ColoredText
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.theme.DisplaySize
import com.valtanex.sdk.ui.theme.OrientationUtils
import java.util.Locale
import kotlin.Pair
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

@Composable
internal fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    // Keeping the callback in updated state lets the observer always invoke the newest lambda
    // without re-registering on every recomposition.
    val currentOnEvent by rememberUpdatedState(onEvent)
    val currentLifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner, so a new LocalLifecycleOwner disposes the old registration and observes
    // the new lifecycle; addObserver also replays events up to the lifecycle's current state.
    DisposableEffect(currentLifecycleOwner) {
        val lifecycle = currentLifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            currentOnEvent(owner, event)
        }
        lifecycle.addObserver(observer)
        LifecycleDisposable(lifecycle, observer)
    }
}
internal fun Modifier.angledGradientBackground(
    colors: List<Color>,
    angle: Float,
    shape: Shape = RectangleShape,
    alpha: Float = 1f
) = this then drawBehind {
    val scaledWidth: Float = size.width
    val scaledHeight: Float = size.height
    // Angle of the diagonal from the center to a corner. It is 0 when the height is 0 and PI/2
    // when the width is 0, and both early returns skip drawing for such degenerate sizes.
    val tilt: Float = atan2(scaledHeight, scaledWidth).toFloat()
    val weight = when {
        tilt == 0f -> {
            return@drawBehind
        }
        tilt == (PI / 2).toFloat() -> {
            return@drawBehind
        }
        // angle normalized to [0, 360) and converted to radians
        else -> ((angle % 360).let { if (it < 0f) it + 360 else it } * PI / 180).toFloat()
    }
    // length of the gradient line through the center up to the edge it hits at this angle
    val sideEdgePoint = when {
        weight in 0f..tilt -> scaledWidth / cos(weight)
        weight.toDouble() in -tilt + 2 * PI..2 * PI -> scaledWidth / cos(weight)
        weight in tilt..(PI - tilt).toFloat() -> scaledHeight / sin(weight)
        weight.toDouble() in PI - tilt..PI + tilt -> scaledWidth / -cos(weight)
        weight.toDouble() in PI + tilt..2 * PI - tilt -> scaledHeight / -sin(weight)
        else -> hypot(scaledWidth, scaledHeight)
    }
    // Worked example for a 100x100 box: tilt is PI/4. An angle of 0 gives an edge length of 100,
    // so the line runs from (0,50) to (100,50). An angle of 90 gives 100/sin(PI/2)=100 and runs
    // from (50,0) to (50,100), that is top to bottom, because y grows downward.
    val startX = center.x - cos(weight) * sideEdgePoint / 2f
    val startY = center.y - sin(weight) * sideEdgePoint / 2f
    val endX = center.x + cos(weight) * sideEdgePoint / 2f
    val endY = center.y + sin(weight) * sideEdgePoint / 2f
    // The gradient is painted through the shape's outline, so it only fills the shape, and alpha
    // scales the whole paint.
    drawIntoCanvas {
        it.drawOutline(
            outline = shape.createOutline(size, this.layoutDirection, this),
            paint = Paint().apply {
                isAntiAlias = true
                shader = LinearGradientShader(
                    from = Offset(startX, startY),
                    to = Offset(endX, endY),
                    colors = colors
                )
                this.alpha = alpha
            },
        )
    }
}
internal fun ImageBitmap.asAndroidBitmapOrNull(): Bitmap? {
    return try {
        // Any exception from the conversion becomes null instead of reaching the caller.
        asAndroidBitmap()
    } catch (e: Exception) {
        null
    }
}
internal fun Modifier.conditional(condition: Boolean, block: Modifier.() -> Modifier): Modifier {
    // block is applied to an empty Modifier and then appended, so its elements come after the
    // receiver's chain and cannot see or drop them.
    return if (condition) then(Modifier.block()) else this
}
internal fun Modifier.conditionalElse(
    condition: Boolean,
    ifBlock: Modifier.() -> Modifier,
    elseBlock: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        then(Modifier.ifBlock())
    } else {
        then(Modifier.elseBlock())
    }
}
internal fun BuffCompiled<*, *, *, *>.getDisplayTimes(): Pair<Int, Int> {
    val timeToDisplay = timeToDisplay()
    val timeToHide = timeToDisplay()
    return Pair(timeToDisplay, timeToHide)
}
@Composable
internal fun dynamicStringResource(@StringRes id: Int): String {
    return try {
        // Any failure here, including a missing Koin component or binding, falls back to the
        // Android string resource with the same id.
        KoinSDKComponent.getComponent().koin.get<StringResHelper>()
            .getString(id)
    } catch (e: Exception) {
        stringResource(id)
    }
}
@Composable
internal fun dynamicStringResourceWithArgs(
    @StringRes id: Int,
    args: Array<Any>
): String {
    // Unlike dynamicStringResource, this has no fallback, so a lookup failure propagates to the
    // caller.
    return KoinSDKComponent.getComponent().koin.get<StringResHelper>()
        .getString(id, *args)
}

@Composable
internal fun dynamicStringResourceOrNull(@StringRes id: Int?): String? {
    // A null id yields null without any lookup.
    return id?.let { dynamicStringResource(it) }
}
internal fun Modifier.gesturesDisabled(disabled: Boolean = true): Modifier {
    return if (disabled) {
        // consume every event in the initial pass so children never receive it
        pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    awaitPointerEvent(pass = PointerEventPass.Initial)
                        .changes
                        .forEach(PointerInputChange::consume)
                }
            }
        }
    } else {
        this
    }
}
@Composable
internal fun HorizontalAlignment.getAnimations(density: Density, offset: Float): Pair<EnterTransition, ExitTransition>? {
    // LEFT enters from a negative x offset (from the left), RIGHT from a positive one. Both use
    // the duration from the integer resource and the default slide-out. UNSPECIFIED returns null
    // so the caller picks its own transition.
    return when (this) {
        HorizontalAlignment.LEFT -> Pair(
            slideInHorizontally(
                animationSpec = tween<IntOffset>(
                    durationMillis = integerResource(id = AppResources.integer.animTime_questionCardTranslationX)
                ),
                initialOffsetX = remember(density, offset.dp) { { -density.run { offset.dp.roundToPx() } } }
            ),
            slideOutHorizontally()
        )
        HorizontalAlignment.RIGHT -> Pair(
            slideInHorizontally(
                animationSpec = tween<IntOffset>(
                    durationMillis = integerResource(id = AppResources.integer.animTime_questionCardTranslationX)
                ),
                initialOffsetX = remember(density, offset.dp) { { density.run { offset.dp.roundToPx() } } }
            ),
            slideOutHorizontally()
        )
        HorizontalAlignment.UNSPECIFIED -> null
    }
}
@Composable
internal fun getDisplaySizeByScreenSize(): DisplaySize {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp
    val isPortrait = OrientationUtils.isPortrait(configuration.orientation)
    // Portrait buckets by width (600 and 840 dp), landscape by height (480 and 900 dp). A 700 dp
    // wide portrait screen is SMALL; a landscape screen 400 dp high is EXTRA_SMALL.
    return if (isPortrait) {
        if (screenWidth < 600) {
            DisplaySize.EXTRA_SMALL
        } else if (screenWidth < 840) {
            DisplaySize.SMALL
        } else {
            DisplaySize.MEDIUM
        }
    } else {
        if (screenHeight < 480) {
            DisplaySize.EXTRA_SMALL
        } else if (screenHeight < 900) {
            DisplaySize.SMALL
        } else {
            DisplaySize.MEDIUM
        }
    }
}
@Composable
internal fun getPointsSuffix(points: Int): String {
    val unformatted = LocalContext.current.resources.getQuantityString(AppResources.plurals.general_pointsFormat, points, points)
    // Removes every occurrence of the number's digits from the formatted plural. For a text such
    // as "5 points", the result is " points", with the leading space kept.
    val suffix = unformatted.replace(points.toString(), "")
    return suffix
}
internal fun Int.formatOrdinal(language: String): String {
    // Uses ICU's ordinal rule for the language, so 1 with "en" formats as "1st".
    return android.icu.text.MessageFormat("{0,ordinal}", Locale(language)).format(arrayOf(this))
}
internal fun withAlpha(alpha: Float): TextUnit {
    return alpha.sp
}
@Composable
internal fun gifPainter(
    data: String?,
    builder: ((ImageRequest.Builder) -> Unit)? = null
): AsyncImagePainter {
    // The caller's builder runs after data is set, so it can override the data as well as add
    // options.
    val imageRequest = ImageRequest.Builder(LocalContext.current).apply {
        data(data)
        builder?.invoke(this)
    }.build()
    val imageLoader = ImageLoader.Builder(LocalContext.current).apply {
        components {
            // The platform ImageDecoder handles animated images from API 28; older devices use
            // Coil's GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
    }.build()
    return rememberAsyncImagePainter(
        imageRequest,
        imageLoader
    )
}
/**
 * A null prefix or suffix counts as having no text, so the result is true only when at least one
 * part has non-blank text.
 */
internal val Badge.hasBadgeText: Boolean get() = prefix?.hasText == true || suffix?.hasText == true
internal val ColoredText.hasText: Boolean get() = text.isNotBlank()
@Composable
internal fun isRTL() = LocalLayoutDirection.current == LayoutDirection.Rtl
/**
 * The range is inclusive, so ranks 1 and 50 qualify, while 0 or negative ranks do not.
 */
internal val StandingUser.isTopRanked: Boolean get() = rank in 1..50
internal fun TextUnit.negativeScaledColor(offset: Float): TextUnit {
    // The raw value is used whatever its unit, and the result is always in sp: 12.sp with an
    // offset of 0.5 gives -6.sp.
    return (-(value * offset)).sp
}
internal fun Int.formatRankOrdinal(language: String): String {
    return formatOrdinal(language)
}
internal fun StandingUser.userRankOrdinal(language: String): String {
    return rank.formatRankOrdinal(language)
}
@Composable
internal fun valueOrDynamicStringResource(value: String?, @StringRes resId: Int): String {
    // Only null or empty values fall back to the resource; a whitespace-only value is returned as
    // given.
    return if (value.isNullOrEmpty()) {
        dynamicStringResource(id = resId)
    } else {
        value
    }
}
