/*
 * Lays out a buff card from badges, a background that wraps the caller's content, an optional logo
 * and an optional sponsor image, and can capture the drawn result as an Android bitmap.
 * SponsorBuff is the entry point: it wraps everything in Capturable and chooses one of three
 * arrangements. These are a plain column when there is no sponsor, a stacked column when
 * useStackedSponsorLayout() returns true, and SponsorOverlap otherwise. Badges and BadgeWithSpacer
 * build the badge stack, with the share chip added after the last badge, and SameHeightComposables
 * puts the background and logo side by side at a shared height. sponsorBuffBackground turns a
 * caller-supplied container into the (DpSize?, content) background shape that SponsorBuff expects.
 */
package com.valtanex.sdk.ui.compose.buff.common

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BadgeType
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.asAndroidBitmapOrNull
import com.valtanex.sdk.ui.theme.useStackedSponsorLayout
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import kotlin.math.max

/**
 * Share of the sponsor's width that sits under the background in SponsorOverlap: the background
 * starts at 1 - 0.35 = 65% of the sponsor width, so 35% of the sponsor overlaps it, and because
 * the sponsor is placed after the background it is drawn on top.
 */
internal const val sponsorOverlapFraction: Float = 0.35f

// ****** COMPONENTS ********************************************************//

@Composable
internal fun BadgeWithSpacer(
    badge: Badge,
    content: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Each badge gets its own column so that the 3.dp spacer at the bottom separates consecutive
    // badges in the stack that Badges builds.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        if (content != null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only SIGN_IN badges become clickable; every other type gets the bare Modifier
                // and ignores onClick. This pill matches the one in the else branch but shares a
                // row with the trailing content.
                InfoPill(
                    modifier = Modifier.then(
                        if (badge.badgeType == BadgeType.SIGN_IN) {
                            Modifier.clickable { onClick?.invoke() }
                        } else Modifier
                    ),
                    badge = badge
                )
                Spacer(modifier = Modifier.width(4.dp))
                content()
            }
        } else {
            InfoPill(
                modifier = Modifier.then(
                    if (badge.badgeType == BadgeType.SIGN_IN) {
                        Modifier.clickable { onClick?.invoke() }
                    } else Modifier
                ),
                badge = badge
            )
        }
        Spacer(modifier = Modifier.height(3.dp))
    }
}

/**
 * Stacks one BadgeWithSpacer per badge and puts the share chip, when showShare is set, in the row
 * of the last badge instead of on its own line. With no badges, the chip alone is shown with the
 * same 3.dp bottom gap. With no badges and showShare false, nothing is emitted.
 */
@Composable
internal fun Badges(
    list: List<Badge>,
    showShare: Boolean,
    onShare: () -> Unit,
    onClick: () -> Unit
) {
    val content = @Composable {
        if (showShare) {
            ShareChip(
                modifier = Modifier.clickable { onShare() }
            )
        }
    }

    if (list.isEmpty()) {
        if (showShare) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                content()
                Spacer(modifier = Modifier.height(3.dp))
            }
        }
    } else {
        // Only the last index matches list.size - 1; with three badges only i == 2 receives
        // content. The lambda is passed even when showShare is false, and then it emits nothing,
        // but the row and its 4.dp spacer are still laid out.
        list.forEachIndexed { i, badge ->
            BadgeWithSpacer(
                badge = badge,
                content = if (list.size - 1 == i) content else null,
                onClick = onClick
            )
        }
    }
}

/**
 * Places its children in one row, left to right with no gaps. The height is the tallest max
 * intrinsic height at the incoming maxWidth, or 0 when there are no children, and the width is the
 * sum of the child widths.
 */
@Composable
internal fun SameHeightComposables(content: @Composable () -> Unit) {
    Layout(content = content) { measurables, constraints ->
        // every child is measured with the height of the tallest one
        val height = measurables.maxOfOrNull { it.maxIntrinsicHeight(constraints.maxWidth) } ?: 0
        // Setting minHeight and maxHeight to the same value asks each child for exactly that
        // height; for example, a 40px logo next to a 56px background is measured at 56px.
        val placeables = measurables.map {
            it.measure(constraints.copy(minHeight = height, maxHeight = height))
        }
        // x adds up the widths as it goes: children 120px and 30px wide are placed at x = 0 and x
        // = 120, and the layout is 150px wide.
        layout(placeables.sumOf { it.width }, height) {
            var x = 0
            placeables.forEach {
                it.place(x, 0)
                x += it.width
            }
        }
    }
}

/**
 * Renders a buff card inside Capturable and chooses its arrangement from whether a sponsor is
 * present and from useStackedSponsorLayout(). It reports a captured bitmap through onBitmap when
 * showShare turns false.
 */
@Composable
internal fun SponsorBuff(
    sponsor: Sponsor?,
    padding: Dp = 0.dp,
    badgeList: List<Badge>? = emptyList(),
    background: @Composable (DpSize?, @Composable () -> Unit) -> Unit,
    content: @Composable () -> Unit,
    logo: (@Composable (Modifier) -> Unit)? = null,
    badgeOffset: Dp? = null,
    showShare: Boolean = true,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Stays true only until the first effect run, so the effect can tell the initial composition
    // apart from later changes of showShare.
    val showFirst = remember { mutableStateOf(true) }
    val controller = rememberCaptureController()
    // The effect restarts whenever showShare changes. The first run only clears showFirst, so
    // nothing is captured on first composition. Later runs capture only when showShare has become
    // false, which is when Badges no longer includes the share chip: a change from true to false
    // captures, and a change from false to true does not.
    LaunchedEffect(showShare) {
        if (!showFirst.value) {
            if (!showShare) controller.capture()
        } else {
            showFirst.value = false
        }
    }

    // The captured bitmap is converted with asAndroidBitmapOrNull before it reaches onBitmap, so a
    // null from the capture arrives as null. The second onCaptured argument is ignored.
    Capturable(
        controller = controller,
        onCaptured = { bitmap, _ ->
            onBitmap?.invoke(bitmap?.asAndroidBitmapOrNull())
        }
    ) {
        // One badge stack is shared by all three arrangements. A null badgeList is treated as
        // empty, and null onShare or onClick callbacks become no-op lambdas.
        val badgesComposable = @Composable {
            Badges(
                list = badgeList ?: listOf(),
                showShare = showShare,
                onShare = { onShare?.invoke() },
                onClick = { onClick?.invoke() }
            )
        }

        // Without a sponsor, the badges sit above the background, which gets a null size and so
        // sizes itself. A logo, if given, goes to the right of the background at the same height.
        if (sponsor == null) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center
            ) {
                badgesComposable()
                if (logo != null) SameHeightComposables {
                    background(null, content)
                    logo(Modifier)
                }
                else background(null, content)
            }
        } else {
            // In the stacked arrangement a fixed 104x104 sponsor is drawn with the badges over its
            // bottom-start corner, and the background and logo follow below.
            if (useStackedSponsorLayout()) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center
                ) {

                    Box(
                        modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.BottomStart
                    ) {
                        SponsorComponent(sponsor, DpSize(104.dp, 104.dp))
                        badgesComposable()
                    }
                    if (logo != null) SameHeightComposables {
                        background(null, content)
                        logo(Modifier)
                    }
                    else background(null, content)
                }
            } else {
                // The background is called with empty content because SponsorOverlap places the
                // content itself, over the background. The logo ignores the size SponsorOverlap
                // passes and gets a plain Modifier. padding becomes the overlap that shrinks the
                // sponsor.
                SponsorOverlap(
                    content = { content() },
                    background = { size -> background(size) {} },
                    sponsor = { size -> SponsorComponent(sponsor, size) },
                    badges = { badgesComposable() },
                    logo = { _ -> logo?.invoke(Modifier) },
                    offset = badgeOffset,
                    fraction = sponsorOverlapFraction,
                    overlap = padding,
                    verticalInset = dimensionResource(R.dimen.sponsor_content_vertical_alignment)
                )
            }
        }
    }
}

/**
 * Measures content and badges first, then derives the sizes of the sponsor, background and logo
 * from those measurements. The background, logo and sponsor are subcomposed only inside the
 * placement block because their sizes depend on that measuring. Placement order is background,
 * content, logo, sponsor, badges, so later ones draw on top.
 */
@Composable
internal fun SponsorOverlap(
    content: @Composable () -> Unit,
    background: @Composable (DpSize) -> Unit,
    sponsor: @Composable (DpSize) -> Unit,
    badges: @Composable () -> Unit,
    logo: (@Composable (DpSize) -> Unit)?,
    offset: Dp?,
    fraction: Float,
    alignment: HorizontalAlignment = HorizontalAlignment.LEFT,
    overlap: Dp,
    verticalInset: Dp
) {
    SubcomposeLayout { constraints ->
        val contentPlaceables = subcompose(BuffSlot.CONTENT, content)
            .map { it.measure(constraints) }
        // Content may emit several nodes, so width and height are the maxima across them, starting
        // from 0 when it emits none.
        val contentWidth = contentPlaceables.fold(0) { acc, p -> max(acc, p.width) }
        val contentHeight = contentPlaceables.fold(0) { acc, p -> max(acc, p.height) }

        val contentSize = IntSize(contentWidth, contentHeight)

        val badgePlaceables = subcompose(BuffSlot.BADGES, badges)
            .map { it.measure(constraints) }
        val badgesWidth = badgePlaceables.fold(0) { acc, p -> max(acc, p.width) }
        val badgesHeight = badgePlaceables.fold(0) { acc, p -> max(acc, p.height) }
        val badgesSize = IntSize(badgesWidth, badgesHeight)

        val height = contentHeight.toDp()

        // the sponsor is as wide as the content is tall plus the insets, minus the overlap
        val overlapWidth = verticalInset * 2 + height - overlap
        val sponsorSize = DpSize(overlapWidth, overlapWidth)
        // Example at density 1 with verticalInset 8dp, content height 60dp and overlap 4dp:
        // overlapWidth = 16 + 60 - 4 = 72dp, overlapWidthWidth = 72px and overlapWidthHeight =
        // round(72 * 0.65) = 47px.
        val overlapWidthWidth = overlapWidth.roundToPx()
        // part of the sponsor that is not covered by the background
        val overlapWidthHeight = Dp(overlapWidth.value * (1f - fraction)).roundToPx()

        // The logo is offset wide and as tall as the content. With offset null both its width and
        // spacing are 0, so no room is reserved for it.
        val logoSize = DpSize(offset ?: 0.dp, height)
        val spacing = (offset ?: 0.dp).roundToPx()
        val padding = verticalInset.roundToPx()

        // Continuing the example with content 200px wide and offset null: layoutWidth = 0 + 200 +
        // 72 = 272. With badges 20px tall, layoutHeight = 20 + max(8 + 60, 72) = 92.
        val layoutWidth = spacing + contentSize.width + overlapWidthWidth
        // Badges sit above the content and the sponsor, so the layout must fit the badges plus
        // the inset content, or plus the sponsor if that is taller.
        val layoutHeight = badgesSize.height + max(padding + contentSize.height, sponsorSize.height.roundToPx())

        // The background runs from the sponsor's uncovered edge to the end of the content. In the
        // example that is 272 - 47 - 0 = 225px wide, at the content's height.
        val backgroundSize = DpSize((layoutWidth - overlapWidthHeight - spacing).toDp(), height)

        var logoPosition: IntOffset? = null
        val backgroundPosition: IntOffset
        val contentPosition: IntOffset
        val sponsorPosition: IntOffset
        val badgesPosition: IntOffset
        // UNSPECIFIED is laid out the same as LEFT.
        when (alignment) {
            HorizontalAlignment.LEFT, HorizontalAlignment.UNSPECIFIED -> {
                // In the example, the background goes at (47, 28), the content at (72, 28) just
                // right of the sponsor, the sponsor at (0, 20) below the badge band, and the
                // badges at (72, 8), ending where the background starts.
                backgroundPosition = IntOffset(overlapWidthHeight, padding + badgesSize.height)
                contentPosition = backgroundPosition.copy(x = overlapWidthWidth)
                sponsorPosition = IntOffset(0, badgesSize.height)
                badgesPosition = IntOffset(overlapWidthWidth, padding)
                // x = 225 + 47 = layoutWidth - spacing, so the logo fills the trailing strip that
                // offset reserved, aligned with the top of the background.
                logoPosition = IntOffset(
                    backgroundSize.width.roundToPx() + overlapWidthHeight,
                    backgroundPosition.y
                )
            }
            // The sponsor is pinned to the right edge and the background and content to the left.
            // logoPosition stays null, so the logo is never subcomposed in this alignment.
            HorizontalAlignment.RIGHT -> {
                backgroundPosition = IntOffset(0, padding)
                contentPosition = backgroundPosition.copy()
                sponsorPosition = IntOffset(layoutWidth - overlapWidthWidth, badgesSize.height)
                badgesPosition = IntOffset(0, 0)
            }
        }

        layout(layoutWidth, layoutHeight) {
            // Each slot is measured against the incoming constraints. The composable receives the
            // computed DpSize to size itself; sponsorBuffBackground, for example, turns a non-null
            // size into a fixed width and height.
            subcompose(BuffSlot.BACKGROUND) { background(backgroundSize) }
                .map { it.measure(constraints) }
                .forEach { it.place(backgroundPosition.x, backgroundPosition.y) }

            contentPlaceables.forEach { it.place(contentPosition.x, contentPosition.y) }

            logoPosition?.let { position ->
                subcompose(BuffSlot.BANNER) { logo?.invoke(logoSize) }
                    .map { it.measure(constraints) }
                    .forEach { it.place(position.x, position.y) }
            }

            // Placed after the background, so the overlapping strip (47 to 72px in the example)
            // shows the sponsor on top.
            subcompose(BuffSlot.SPONSOR) { sponsor(sponsorSize) }
                .map { it.measure(constraints) }
                .forEach { it.place(sponsorPosition.x, sponsorPosition.y) }

            // The badges are placed last, so they draw over everything else.
            badgePlaceables.forEach { it.place(badgesPosition.x, badgesPosition.y) }
        }
    }
}

// ****** PREVIEW ************************************************************//

@Preview
@Composable
internal fun SponsorOverlapPreview() {
    // Previews a background built by sponsorBuffBackground around sample quote content, with no
    // sponsor, badges or logo.
    ThemeWrapper {
        val contentColor = Color(0xffffa11f)
        val sponsorBackground = sponsorBuffBackground(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.dp, vertical = 20.dp)
                .border(
                    border = BorderStroke(
                        width = 1.dp, color = contentColor.copy(alpha = 0.2f)
                    ), shape = RoundedCornerShape(4.dp)
                )
        ) { modifier, content ->
            Box(modifier = modifier) { content() }
        }
        Column {
            Spacer(modifier = Modifier.height(12.dp))
            // A null size makes sponsorBuffBackground apply its own modifier: fill size, 40/20dp
            // padding and a faint rounded border.
            sponsorBackground(null) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(all = 12.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner Text is rotated 180° inside a box that is also rotated 180°, so
                    // the quote glyph ends up upright.
                    Box(
                        modifier = Modifier
                            .rotate(180f)
                            .size(32.dp)
                            .clip(CircleShape)
                            .border(BorderStroke(3.dp, contentColor), CircleShape)
                            .background(Color.Black),
                        contentAlignment = Alignment.Center,
                        content = {
                            Text(
                                modifier = Modifier
                                    .rotate(180f)
                                    .size(12.dp, 16.dp),
                                text = "\u201D",
                                color = contentColor,
                                fontSize = 24.sp
                            )
                        },
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text = "Quote from sponsor.",
                            color = contentColor,
                            fontSize = 10.sp,
                            maxLines = 2,
                            lineHeight = 12.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "J.D. Anonymous",
                            color = contentColor,
                            fontSize = 8.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Returns a background lambda. A null size uses the given modifier, and a non-null size replaces
 * it with an exact width and height, so padding or borders from modifier don't apply when
 * SponsorOverlap supplies a size.
 */
@Composable
internal fun sponsorBuffBackground(
    modifier: Modifier = Modifier,
    background: @Composable (Modifier, @Composable () -> Unit) -> Unit
): @Composable (DpSize?, @Composable () -> Unit) -> Unit = { size, content ->
    background(
        if (size == null) {
            modifier
        } else {
            Modifier
                .width(size.width)
                .height(size.height)
        },
        content
    )
}
