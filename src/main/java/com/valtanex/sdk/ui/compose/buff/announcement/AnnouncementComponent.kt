/*
 * Renders an announcement card that slides in, can be swiped away horizontally, and switches to a
 * larger layout when pinched. AnnouncementComponent builds a default and an expanded set of sizes
 * for the card, the question block and the timer header. It drives all three sets from one Boolean
 * transition, which the pinch modifier toggles, so every dimension animates together.
 * AnimatedContent wraps the card in SponsorBuff with an optional title badge and banner. Content
 * stacks the timer header, the question with its author and an optional link button inside a
 * swipeable box that has a close button. AnnouncementProperties carries the resolved sizes, the
 * shared visibility state and the density down the tree.
 */
package com.valtanex.sdk.ui.compose.buff.announcement

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.ColoredText
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.BoxWithCloseButton
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthor
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.SponsorBuff
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeader
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.animateExpandedDp
import com.valtanex.sdk.ui.compose.buff.common.animateExpandedTextUnit
import com.valtanex.sdk.ui.compose.buff.common.pinchToZoom
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.generateQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.sponsorBuffBackground
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.compose.ellipsize
import com.valtanex.sdk.ui.compose.getAnimations
import com.valtanex.sdk.ui.compose.gifPainter
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.compose.hasBadgeText
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.TextUnits
import com.valtanex.sdk.ui.theme.ThemeDimens
import l8.BuffButtonDefaults

/**
 * Entry point for the card. dismissState, anchors and thresholds belong to the caller and are
 * passed unchanged to the swipeable modifier in Content. onCloseClick, onLinkClick, onShare and
 * onBitmap are forwarded without being called here.
 */
@Suppress("SameParameterValue")
@ExperimentalMaterialApi
@Composable
internal fun AnnouncementComponent(
    buffHorizontalAlignment: HorizontalAlignment,
    buff: AnnouncementBuffCompiled,
    displayTimes: Pair<Int, Int>?,
    showHeader: Boolean,
    showCloseButton: Boolean,
    showShare: Boolean,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onCloseClick: (closeTapped: Boolean) -> Unit,
    onLinkClick: (link: String) -> Unit,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null
) {
    val themeDimens = BuffTheme.dimens
    val themeTextUnits = BuffTheme.textUnits
    // The collapsed and expanded configurations are built on every recomposition from different
    // theme dimension sets. Each call also remembers its own visibility state, but only the
    // default one is used later, by generateExpandableProperties.
    val defaultConfig = generateProperties(buff, false, themeDimens, themeTextUnits)
    val expandedConfig = generateProperties(
        buff,
        true,
        BuffTheme.dimensForExpandedBuff,
        BuffTheme.textUnitsForExpandedBuff
    )
    // The question block and the timer header get the same pair of default and expanded themes, so
    // they resize in step with the card.
    val defaultQuestionProps =
        generateQuestionWithAuthorProperties(BuffTheme.dimens, BuffTheme.textUnits)
    val expandedQuestionProps = generateQuestionWithAuthorProperties(
        BuffTheme.dimensForExpandedBuff,
        BuffTheme.textUnitsForExpandedBuff
    )
    val defaultTimerProps =
        generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits)
    val expandedTimerProps = generateTimerProgressHeaderProperties(
        BuffTheme.dimensForExpandedBuff,
        BuffTheme.textUnitsForExpandedBuff
    )
    // Local pinch-driven expand state, separate from the showHeader parameter; it starts collapsed
    // on every new composition and only the pinchToZoom modifier flips it.
    var isExpandedState by remember { mutableStateOf(false) }
    // One transition keyed on isExpandedState feeds all three generateExpandable* calls below.
    // Flipping the flag therefore animates width, padding, banner size, button sizes, question and
    // timer sizes at once.
    val transition = updateTransition(targetState = isExpandedState, label = null)
    val properties = generateExpandableProperties(defaultConfig, expandedConfig, transition)
    val questionWithAuthorProperties =
        generateExpandableQuestionWithAuthorProperties(defaultQuestionProps, expandedQuestionProps, transition)
    val timerProgressHeaderProperties =
        generateExpandableTimerProgressHeaderProperties(defaultTimerProps, expandedTimerProps, transition)
    // The enter and exit animations depend on alignment, density and the current, possibly
    // animating, card width. If getAnimations returns null, the composable returns early and
    // nothing is drawn.
    val (enter, exit) = buffHorizontalAlignment.getAnimations(
        properties.density,
        properties.containerCardWidth.value
    ) ?: return

    // Visibility follows properties.visibleState, which starts false and targets true, so the card
    // plays its enter animation the first time it is composed.
    AnimatedVisibility(visibleState = properties.visibleState, enter = enter, exit = exit) {
        AnimatedContent(
            modifier = Modifier.pinchToZoom(
                { isExpandedState },
                expandedConfig.containerCardWidth
            ) { isExpandedState = !isExpandedState },
            props = properties,
            questionProps = questionWithAuthorProperties,
            timerProps = timerProgressHeaderProperties,
            buff = buff,
            displayTimes = displayTimes,
            showHeader = showHeader,
            showCloseButton = showCloseButton,
            showShare = showShare,
            dismissState = dismissState,
            anchors = anchors,
            thresholds = thresholds,
            onCloseClick = onCloseClick,
            onLinkClick = onLinkClick,
            onShare = onShare,
            onBitmap = onBitmap
        )
    }
}

/**
 * Assembles the badge list, the card row and the optional banner, then hands them to SponsorBuff,
 * which draws the sponsor frame, the gradient background, badges and share support.
 */
@ExperimentalMaterialApi
@Suppress("SameParameterValue")
@Composable
private fun AnimatedContent(
    modifier: Modifier = Modifier,
    props: AnnouncementProperties,
    questionProps: QuestionWithAuthorProperties,
    timerProps: TimerProgressHeaderProperties,
    buff: AnnouncementBuffCompiled,
    displayTimes: Pair<Int, Int>?,
    showHeader: Boolean,
    showCloseButton: Boolean,
    showShare: Boolean,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onCloseClick: (closeTapped: Boolean) -> Unit,
    onLinkClick: (link: String) -> Unit,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null
) {
    // The screen width in dp caps the card width below, so an expanded width never exceeds the
    // display.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        val badges = ArrayList<Badge>()
        val anchor = buff.requireCompiled().headerBadge
        if (anchor != null && anchor.hasBadgeText) {
            // The header badge is checked but not added to the badges.
        }
        // When the compiled question has a title text, it becomes the only badge, shown as a
        // prefix in the info-pill text colour. Otherwise the badge list stays empty.
        val answeredText = buff.requireCompiled().question.titleText
        if (answeredText != null) {
            badges.add(
                Badge(prefix = ColoredText(answeredText, BuffTheme.colors.infoPill.default.text))
            )
        }
        // The card row is given a bounded width. For example, an animated width of 420dp on a
        // 360dp-wide screen is coerced to 360dp. IntrinsicSize.Max height lets the row size to its
        // tallest child.
        val cardContent: @Composable () -> Unit = {
            Row(
                modifier = Modifier
                    .width(props.containerCardWidth.coerceAtMost(screenWidthDp.dp))
                    .height(IntrinsicSize.Max)
            ) {
                Content(
                    props = props,
                    questionProps = questionProps,
                    timerProps = timerProps,
                    buff = buff,
                    displayTimes = displayTimes,
                    showHeader = showHeader,
                    showCloseButton = showCloseButton,
                    dismissState = dismissState,
                    anchors = anchors,
                    thresholds = thresholds,
                    onCloseClick = onCloseClick,
                    onLinkClick = onLinkClick
                )
            }
        }

        val bannerBadgeUrl = buff.requireCompiled().bannerImageURL
        // The banner slot is non-null only when the banner URL is present and not blank. A null
        // slot lets SponsorBuff draw no logo.
        val bannerContent: (@Composable (Modifier) -> Unit)? =
            if (bannerBadgeUrl?.takeIf { it.isBlank().not() } != null) {
                { Banner(it, props, buff) }
            } else {
                null
            }

        // badgeOffset uses the animated bannerSize, so badge placement tracks the banner as it
        // grows or shrinks during expansion.
        SponsorBuff(
            buff.requireCompiled().sponsor,
            badgeList = badges,
            background = sponsorBuffBackground(Modifier) { backgroundModifier, content ->
                GradientCardContent.renderGradientCard(backgroundModifier, content)
            },
            content = cardContent,
            logo = bannerContent,
            badgeOffset = props.bannerSize,
            showShare = showShare,
            onShare = onShare,
            onBitmap = onBitmap
        )
    }
}

/**
 * Draws the swipeable body of the card. The RowScope receiver is needed for weight(1f), which
 * makes the box take the row's remaining width.
 */
@ExperimentalMaterialApi
@Composable
private fun RowScope.Content(
    props: AnnouncementProperties,
    questionProps: QuestionWithAuthorProperties,
    timerProps: TimerProgressHeaderProperties,
    buff: AnnouncementBuffCompiled,
    displayTimes: Pair<Int, Int>?,
    showHeader: Boolean,
    showCloseButton: Boolean,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onCloseClick: (closeTapped: Boolean) -> Unit,
    onLinkClick: (link: String) -> Unit
) {
    val compiled = buff.requireCompiled()
    BoxWithCloseButton(
        Modifier
            .weight(1f)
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
        // Padding is applied at start, end and bottom only. The top is left to the timer header.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = props.padding,
                    bottom = props.padding,
                    end = props.padding
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            // A non-null displayTimes from the caller wins. Otherwise the buff computes its own
            // times. The header is in warning state only while buffStatus is QUESTION, and the
            // progress bar shows only when showHeader is true.
            TimerProgressHeader(
                properties = timerProps,
                countdownTimer = displayTimes ?: buff.getDisplayTimes(),
                totalDuration = buff.content.timeToResolve,
                isWarningState = buff.metadata.buffStatus == BuffStatus.QUESTION,
                showProgress = showHeader,
                showCloseButton = showCloseButton
            )
            // The sponsor's image and text serve as the author; both may be null when there is no
            // sponsor. The question text is trimmed of surrounding whitespace.
            QuestionWithAuthor(
                properties = questionProps,
                authorImageUrl = compiled.sponsor?.imageUrl,
                authorTitle = compiled.sponsor?.text,
                question = compiled.question.text.trim()
            )
            ActionButton(
                props = props,
                buff = buff,
                onLinkClick = onLinkClick
            )
        }
    }
}

/**
 * Draws the banner image at the animated bannerSize in width, with that same value as minimum
 * height, cropping to fill.
 */
@Composable
private fun Banner(modifier: Modifier = Modifier, props: AnnouncementProperties, buff: AnnouncementBuffCompiled) {
    val imageUrl = buff.requireCompiled().bannerImageURL
    // This repeats the blank check made in AnimatedContent, so calling Banner directly with a
    // missing or blank URL draws nothing.
    if (imageUrl.isNullOrBlank()) return

    val imageModifier = modifier
        .width(props.bannerSize)
        .defaultMinSize(minHeight = props.bannerSize)

    // The GIF-capable painter fades in the loaded image and shows a placeholder drawable while
    // loading.
    val buffImagePainter = gifPainter(imageUrl) {
        it.crossfade(true)
        it.placeholder(R.drawable.sportbuff_buffs_cards_answer_placeholder_bg)
    }

    Image(
        modifier = imageModifier,
        painter = buffImagePainter,
        contentDescription = "Announcement banner image",
        contentScale = ContentScale.Crop
    )
}

/**
 * Shows the call-to-action button only when the localised button text, once trimmed, is not blank.
 * In that case it also adds a spacer of actionButtonMargin above it.
 */
@Composable
private fun ActionButton(
    props: AnnouncementProperties,
    buff: AnnouncementBuffCompiled,
    onLinkClick: (link: String) -> Unit
) {
    val compiled = buff.requireCompiled()
    compiled.actionButtonTextLocalised?.trim()?.takeIf { it.isBlank().not() }?.let { buttonText ->
        Spacer(modifier = Modifier.height(height = props.actionButtonMargin))
        // A tap forwards the question's linkTarget to onLinkClick. When linkTarget is null, the
        // button is still shown but a tap does nothing.
        Button(
            onClick = {
                compiled.question.linkTarget?.let(onLinkClick)
            },
            modifier = Modifier.fillMaxWidth(),
            colors = BuffButtonDefaults.announcementButtonColors(),
            contentPadding = PaddingValues(
                horizontal = props.actionButtonPaddingHorizontal,
                vertical = props.actionButtonPaddingVertical
            )
        ) {
            // The text is trimmed, passed to ellipsize with a limit of 80 and kept to a single
            // line. Its font size follows the animated actionButtonTextSize rather than the
            // style's default.
            Text(
                text = buttonText.trim().ellipsize(80), maxLines = 1, style = BuffButtonDefaults.announcementButtonTextStyle()
                    .copy(fontSize = props.actionButtonTextSize)
            )
        }
    }
}

/**
 * Holds the size values for one state of the card, or the in-between values during the expand
 * transition. density and visibleState are not animated and are shared across states.
 */
private data class AnnouncementProperties(
    val density: Density,
    val visibleState: MutableTransitionState<Boolean>,
    val containerCardWidth: Dp,
    val padding: Dp,
    val bannerSize: Dp,
    val actionButtonMargin: Dp,
    val actionButtonPaddingHorizontal: Dp,
    val actionButtonPaddingVertical: Dp,
    val actionButtonTextSize: TextUnit
)

/**
 * Combines a default and an expanded configuration into one whose size fields follow the
 * transition. Each field is animated separately with its own label, moving from the default value
 * when collapsed to the expanded value when expanded.
 */
@Composable
private fun generateExpandableProperties(
    defaultVal: AnnouncementProperties,
    expandedVal: AnnouncementProperties,
    transition: Transition<Boolean>
): AnnouncementProperties {
    val cardWidth by transition.animateExpandedDp(
        label = "cardWidth",
        defaultVal.containerCardWidth,
        expandedVal.containerCardWidth
    )
    val padding by transition.animateExpandedDp(
        label = "padding",
        defaultVal.padding,
        expandedVal.padding
    )
    val bannerSize by transition.animateExpandedDp(
        label = "bannerSize",
        defaultVal.bannerSize,
        expandedVal.bannerSize
    )
    val actionButtonMargin by transition.animateExpandedDp(
        label = "actionButtonMargin",
        defaultVal.actionButtonMargin,
        expandedVal.actionButtonMargin
    )
    val actionButtonPaddingHorizontal by transition.animateExpandedDp(
        label = "actionButtonPaddingHorizontal",
        defaultVal.actionButtonPaddingHorizontal,
        expandedVal.actionButtonPaddingHorizontal
    )
    val actionButtonPaddingVertical by transition.animateExpandedDp(
        label = "actionButtonPaddingVertical",
        defaultVal.actionButtonPaddingVertical,
        expandedVal.actionButtonPaddingVertical
    )
    /**
     * The text size is animated as a plain number and converted back with .sp when the result is
     * assembled.
     */
    val actionButtonTextSize by transition.animateExpandedTextUnit(
        label = "actionButtonTextSize",
        defaultVal.actionButtonTextSize,
        expandedVal.actionButtonTextSize
    )
    /**
     * density and visibleState are taken from the default configuration. The expanded
     * configuration contributes only its target sizes.
     */
    return AnnouncementProperties(
        density = defaultVal.density,
        visibleState = defaultVal.visibleState,
        containerCardWidth = cardWidth,
        padding = padding,
        bannerSize = bannerSize,
        actionButtonMargin = actionButtonMargin,
        actionButtonPaddingHorizontal = actionButtonPaddingHorizontal,
        actionButtonPaddingVertical = actionButtonPaddingVertical,
        actionButtonTextSize = actionButtonTextSize.sp
    )
}

/**
 * Resolves one state's sizes. The card width comes from the compiled buff's per-state width via
 * forState(expanded), and every other size comes from the theme dimensions or text units that are
 * passed in.
 */
@Composable
private fun generateProperties(
    buff: AnnouncementBuffCompiled,
    expanded: Boolean,
    dimens: ThemeDimens,
    textUnits: TextUnits
): AnnouncementProperties {
    // Starts hidden and targets visible so the card animates in on first composition.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // The announcement dimension triple is read in a fixed order: first is the gap above the
    // button, second its horizontal padding and third its vertical padding. Reordering the triple
    // would swap these sizes.
    return AnnouncementProperties(
        density = LocalDensity.current,
        visibleState = visibleState,
        containerCardWidth = buff.requireCompiled().containerCardWidth.forState(expanded),
        padding = dimens.generalDimens.startPadding,
        bannerSize = dimens.generalDimens.height,
        actionButtonMargin = dimens.announcementDimens.first,
        actionButtonPaddingHorizontal = dimens.announcementDimens.second,
        actionButtonPaddingVertical = dimens.announcementDimens.third,
        actionButtonTextSize = textUnits.announcementTextUnits.actionButtonTextSize
    )
}

@Composable
@Preview
private fun AnnouncementComponentPreview() =
    ThemeWrapper {
    }
