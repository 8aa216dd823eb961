/*
 * Builds the stream's reaction panel: an emoji selector that slides down from above, and a band
 * where sent reactions float. Reactions shows nothing unless reactions are enabled and active,
 * animates the selector's vertical offset from its measured height, and constrains
 * ReactionsFloatingBox against the selector. EmojiSelector works out how many emojis fit in a row
 * from the width it is given, and draws a header with sign-in or send text and a close icon. When
 * an emoji is tapped, it overlays a copy that rises and fades for one second. Emojis lays out the
 * rows built by chunkEmojis and reports each tap with the item's position relative to the list,
 * which EmojiSelector adds to its own root position to place that copy.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions._elevate
import com.valtanex.sdk.common.extensions.getString2
import com.valtanex.sdk.domain.model.DirectionConfig
import com.valtanex.sdk.models.config.SignUpConfig
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.conditionalElse
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.OrientationUtils
import reactionmodel.AvailableReactionItem
import emoji.Reaction

/**
 * Caps on emojis per row: 10 when the selector is expanded, which Reactions sets in landscape, and
 * 6 otherwise.
 */
private val maxColumnsForTabletMode = 10
private val maxColumnsForPortraitMode = 6
/**
 * Emoji size and gap feed both the fit calculation in EmojiSelector and the layout in Emojis, so
 * the computed column count matches what is drawn.
 */
private val standardEmojiSize = 24.dp
private val standardEmojiSpacing = 12.dp

/**
 * Preview with 16 placeholder reactions that have empty urls, reacting allowed, and 80% of the
 * screen width passed as a bare dp number, the same unit Reactions passes.
 */
@Composable
fun EmojiSelectorPreview() = ThemeWrapper {
    Box(
        modifier = Modifier
            .background(color = Color.DarkGray)
    ) {
        val emojis = List(16) { index -> Reaction("Emoji${index + 1}", "", "", false) }
        EmojiSelector(
            canReact = true,
            config = null,
            maxWidth = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp * 0.8f).dp }.value,
            emojiList = emojis,
            isExpanded = true,
            onCloseClick = {},
            onSignInClicked = {},
            onReactionClicked = {},
        )
    }
}

/**
 * maxWidth is a dp value as a plain Float, not pixels. The selector stays clickable only while
 * canReact is true and no tapped emoji is still flying, so at most one overlay copy exists at a
 * time.
 */
@Composable
fun EmojiSelector(
    modifier: Modifier = Modifier,
    canReact: Boolean,
    config: SignUpConfig?,
    maxWidth: Float,
    emojiList: List<Reaction>,
    isExpanded: Boolean,
    onCloseClick: () -> Unit,
    onSignInClicked: () -> Unit,
    onReactionClicked: (Reaction) -> Unit,
) {
    val context = LocalContext.current
    // In expanded mode the grid is limited to 5 rows before scrolling, and otherwise to 6.
    val initialRows = if (isExpanded) 5 else 6
    val maxEmojisPerCol =
        if (isExpanded) maxColumnsForTabletMode else maxColumnsForPortraitMode
    val emojiSize = standardEmojiSize
    val emojiSizePx = with(LocalDensity.current) { emojiSize.toPx() }
    val emojiSpacing = standardEmojiSpacing
    val padding = 16.dp
    val closeEmojiSize = 20.dp
    // Minimum grid height of 2 gaps plus 3 emojis, which is 2*12 + 3*24 = 96dp with the standard
    // sizes.
    val heightOfContainer =
        emojiSpacing.times(2)
            .plus(emojiSize.times(3))
    val totalCount = emojiList.size
    // Columns that fit are (width - 2*padding + spacing) / (size + spacing), because n emojis need
    // only n-1 gaps. For example, a width of 360 gives (360 - 32 + 12) / 36 = 9.44, which
    // truncates to 9 and is then capped to 6 when not expanded.
    val maxColumns =
        ((maxWidth.minus(padding.value.times(2))
            .plus(emojiSpacing.value)).div(emojiSize.value.plus(emojiSpacing.value)))
            .toInt()
            .let { sizeFitting ->
                if (sizeFitting > maxEmojisPerCol) maxEmojisPerCol else sizeFitting
            }
    // Holds the tapped reaction and its position relative to the emoji list, in pixels. It is
    // non-null only while its overlay copy is animating.
    var selectedReaction by remember { mutableStateOf<Pair<Reaction, Offset>?>(null) }
    // Root position of the padded ConstraintLayout in pixels; it is added to the list-relative tap
    // position to place the overlay.
    var offSet by remember { mutableStateOf(Offset.Zero) }
    val animationsWays = remember { Animatable(0f) }
    val reactionsTab = config?.signUpMessages?.get()?.reactionsTab
    val signUpText =
        if (reactionsTab.isNullOrEmpty()) context.getString2(R.string.reaction_signup) else reactionsTab

    // Restarts on every change of selectedReaction. Setting it back to null restarts this effect
    // too, which then returns at once without touching the animation.
    LaunchedEffect(selectedReaction) {
        if (selectedReaction == null) return@LaunchedEffect
        // Resets progress to 0 so a new tap always starts its flight from the emoji's spot, not
        // from where the previous flight ended.
        animationsWays.snapTo(0f)
        animationsWays.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                1000,
                easing = LinearEasing
            )
        )
        // Suspends until the next frame is produced before clearing the selection.
        withFrameNanos {
        }
        // Removes the overlay and re-enables the grid, since enabled depends on this being null.
        selectedReaction = null
    }

    Box(
        modifier = modifier
            .wrapContentSize()
            ._elevate(
                backgroundColor = BuffTheme.colors.reactionPanel.default.background.resolveColor(),
                shape = RoundedCornerShape(10)
            )
    ) {
        // Measured width of the emoji grid in pixels. The header row is sized from it so the text
        // and close icon span exactly the grid's width.
        var emojisWidth by remember { mutableStateOf(0) }
        ConstraintLayout(
            modifier = Modifier
                .padding(padding)
                .onGloballyPositioned {
                    offSet = it.positionInRoot()
                }
                .wrapContentSize()
        ) {
            val (header, emojis) = createRefs()
            // The grid is at least 96dp tall. The heightIn cap of initialRows times (size +
            // spacing), for example 6 * 36 = 216dp, is applied only when the emoji count reaches
            // initialRows. Each tap records the selection first and then forwards the reaction to
            // the caller.
            Emojis(
                modifier = Modifier
                    .defaultMinSize(
                        minHeight = heightOfContainer
                    )
                    .conditionalElse(
                        totalCount >= initialRows,
                        { heightIn(max = emojiSize.times(initialRows).plus(emojiSpacing.times(initialRows))) },
                        { this }
                    )
                    .constrainAs(emojis) {
                        top.linkTo(header.bottom, margin = closeEmojiSize)
                    }
                    .onGloballyPositioned {
                        emojisWidth = it.size.width
                    },
                list = emojiList,
                total = totalCount,
                maxColumns = maxColumns,
                emojiSize = emojiSize.value,
                spacing = emojiSpacing.value,
                enabled = canReact && selectedReaction == null,
                onReactionClicked = { reaction, position ->
                    selectedReaction = reaction to position
                    onReactionClicked.invoke(reaction)
                }
            )
            // The header sits at the top and starts where the grid starts. The grid itself is
            // linked 20dp below it.
            Row(
                modifier = Modifier
                    .width(with(LocalDensity.current) { emojisWidth.toDp() })
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(emojis.start)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Guests see the sign-up text, and only then is the text clickable and routed to
                // onSignInClicked. Users who can react see the send prompt, with no click handler.
                Text(
                    modifier = (if (!canReact) Modifier.then(Modifier.clickable { onSignInClicked.invoke() }) else Modifier)
                        .weight(1f),
                    text = if (canReact) dynamicStringResource(R.string.reaction_sendReaction) else signUpText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = BuffTheme.typography.sdkTextStyles.body.copy(
                        color = if (canReact) BuffTheme.colors.reactionPanel.default.text else BuffTheme.colors.floatingPanel.muted,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(Modifier.width(10.dp))
                Image(
                    painter = painterResource(id = R.drawable.sportbuff_ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(11.dp)
                        .clickable {
                            onCloseClick.invoke()
                        },
                    colorFilter = ColorFilter.tint(BuffTheme.colors.reactionPanel.default.text)
                )
            }
            // Zero-width spacer below the header with the same 20dp height as the margin between
            // header and grid.
            Spacer(
                modifier = Modifier
                    .width(0.dp)
                    .height(closeEmojiSize)
                    .constrainAs(createRef()) {
                        top.linkTo(header.bottom)
                    }
            )
        }
    }

    // Copy of the chosen emoji that rises from its position and fades out.
    selectedReaction?.let { (reaction, position) ->
        val offsetY = offSet.y + position.y - animationsWays.value * (emojiSizePx * 2)
        // Overlay drawn above the panel (zIndex 1) at the list-relative tap position plus the
        // panel's root offset. Over one second it moves up by two emoji heights in pixels, for
        // example 96px at density 2, while alpha falls from 1 to 0.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(reaction.url)
                    .decoderFactory(GifDecoder.Factory())
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .size(emojiSize)
                .offset { IntOffset((offSet.x + position.x).toInt(), offsetY.toInt()) }
                .zIndex(1f)
                .alpha(1f - animationsWays.value)
        )
    }
}

/**
 * total is compared with maxColumns to choose alignment. Clicks and full opacity both follow
 * enabled. The Offset passed to onReactionClicked is the item's root position minus the list's
 * root position.
 */
@Composable
fun Emojis(
    modifier: Modifier = Modifier,
    list: List<Reaction>,
    total: Int,
    maxColumns: Int,
    emojiSize: Float,
    spacing: Float,
    enabled: Boolean,
    onReactionClicked: (Reaction, Offset) -> Unit
) {

    // Root position of the list itself, updated on every layout pass, so scrolling moves item
    // positions but not this origin.
    var listPosition by remember { mutableStateOf(Offset.Zero) }
    val alignment =
        if (total < maxColumns) Alignment.CenterHorizontally else Alignment.Start

    // Fewer emojis than one full row are centred; otherwise rows start at the left edge. A
    // disabled grid is drawn at half opacity.
    LazyColumn(
        modifier = modifier
            .onGloballyPositioned {
                listPosition = it.positionInRoot()
            }
            .alpha(alpha = enabled.let { targetBool ->
                if (targetBool) 1f else 0.5f
            }),
        horizontalAlignment = alignment
    ) {
        // Rows of at most maxColumns reactions, for example 16 emojis with 6 columns give rows of
        // 6, 6 and 4.
        val emojis = list.chunkEmojis(maxColumns)

        itemsIndexed(emojis) { _, items ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.dp)
            ) {
                items.forEach { reaction ->
                    var itemPosition by remember { mutableStateOf(Offset.Zero) }
                    // Each item tracks its own root position so a tap can report where it sits. A
                    // click arriving before the first layout would report Offset.Zero minus the
                    // list position.
                    AsyncImage(
                        model = reaction.url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(emojiSize.dp)
                            .onGloballyPositioned {
                                itemPosition = it.positionInRoot()
                            }
                            .clickable(enabled = enabled) {
                                onReactionClicked.invoke(reaction, itemPosition - listPosition)
                            }
                    )
                }
            }
        }
    }
}

// Splits the list into consecutive rows of at most [total] items.
private fun <T> List<T>.chunkEmojis(total: Int): List<List<T>> {
    val result = ArrayList<List<T>>()
    var fromIndex = 0
    // Each pass takes the next total items and clamps the last slice to size. The index advances
    // by total, so total must be positive for the loop to end. An empty list returns no rows.
    while (fromIndex < size) {
        val toIndex = fromIndex + total
        result.add(subList(fromIndex, if (toIndex > size) size else toIndex))
        fromIndex = toIndex
    }
    return result
}

/**
 * Entry point that wires the auth and stream view models into the selector. The caller decides
 * visibility through showEmojiSelector and toggling through onSelectorToggled.
 */
@Composable
fun Reactions(
    authViewModel: AuthViewModel,
    streamViewModel: StreamViewModel,
    showEmojiSelector: Boolean,
    reactionsEnabled: Boolean,
    reactionsSettings: AvailableReactionItem?,
    reactions: Map<ReactionUiModel, Long>,
    onReactionRemove: (ReactionUiModel) -> Unit,
    onSignInClicked: () -> Unit,
    onReactionClicked: (Reaction) -> Unit,
    onSelectorToggled: () -> Unit
) {

    // All three conditions must hold, or nothing at all is composed, including the floating
    // reactions.
    if (reactionsEnabled && reactionsSettings != null && reactionsSettings.isActive) {

        val density = LocalDensity.current
        val animatable = remember { Animatable(0f) }
        var selectorHeight by remember { mutableStateOf(0f) }
        // Reads isGuest's current value during composition. Guests get the sign-up header instead
        // of clickable emojis.
        val canReact = !authViewModel.isGuest.value
        // Stays null until the LiveData delivers a value; EmojiSelector then falls back to the
        // string resource for the header text.
        val signUpConfig by streamViewModel.signUpConfig.observeAsState()
        val landscape = OrientationUtils.isLandscape(LocalConfiguration.current.orientation)

        // Slides over one second to the measured selector height when shown, and back to 0 when
        // hidden. It reads selectorHeight as it was when the flag changed.
        LaunchedEffect(showEmojiSelector) {
            animatable.animateTo(
                targetValue = if (showEmojiSelector) selectorHeight else 0f,
                animationSpec = tween(durationMillis = 1000)
            )
        }

        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                val (selector, floatingBox) = createRefs()
                // The offset is progress minus height. Hidden at 0 it is -height, for example
                // -200dp for a 200dp selector, which places it fully above its own top. Shown, it
                // reaches 0.
                EmojiSelector(
                    modifier = Modifier
                        .constrainAs(selector) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .onGloballyPositioned {
                            // Stores the height as a dp number so it matches the dp offset and
                            // animation target used above.
                            selectorHeight = with(density) { it.size.height.toDp().value }
                        }
                        .offset(y = (animatable.value - selectorHeight).dp),
                    canReact = canReact,
                    config = signUpConfig,
                    maxWidth = this@BoxWithConstraints.maxWidth.value,
                    emojiList = reactionsSettings.reactionList,
                    isExpanded = landscape,
                    onCloseClick = onSelectorToggled,
                    onSignInClicked = onSignInClicked,
                    onReactionClicked = onReactionClicked,
                )
                // The reactions sent on the stream fly across a 96dp band along their direction.
                val direction = reactionsSettings.direction
                // The band's size depends on whether the direction is horizontal, and its
                // constraints are built from the direction and the selector reference.
                ReactionsFloatingBox(
                    modifier = Modifier
                        .conditionalElse(direction == DirectionConfig.HORIZONTAL, FillWidthWithHeight96, FillHeightWithWidth96)
                        .constrainAs(floatingBox, DirectionConstraints(direction, selector)),
                    reactions = reactions,
                    direction = direction,
                    onReactionRemove = onReactionRemove
                )

            }
        }
    }
}
