/*
 * Renders a question buff card: a timer header, the question with its author, and a set of
 * tappable answer tiles, all inside a sponsor frame that carries badges. QuestionComponent keeps
 * an expanded flag that a pinch gesture toggles. It builds two full property sets, one from the
 * normal theme sizes and one from the expanded sizes, and generateExpandableProperties and the
 * sibling generators blend each pair over a transition on that flag, so every size animates when
 * the flag flips. The blended properties flow down through AnimatedContent and Content into
 * Answers. AnimatedVisibility plays the alignment's enter and exit transitions, and CardBackground
 * grows the gradient behind the answers during entry.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valtanex.sdk.ui.compose.buff.question

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.generateBuffBadges
import com.valtanex.sdk.common.extensions.getBonusPointsBadge
import com.valtanex.sdk.common.extensions.getHurryUpBadge
import com.valtanex.sdk.common.extensions.getSignUpBadge
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.isGrid
import com.valtanex.sdk.data.api.models.voteable.isHorizontal
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.QuestionBuffCompiled
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.getAnimations
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.compose.buff.BoxWithCloseButton
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthor
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.SponsorBuff
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeader
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.animateExpandedDp
import com.valtanex.sdk.ui.compose.buff.common.animateExpandedTextUnit
import com.valtanex.sdk.ui.compose.buff.common.card.AnswerCard
import com.valtanex.sdk.ui.compose.buff.common.pinchToZoom
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.generateQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.sponsorBuffBackground
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.TextUnits
import com.valtanex.sdk.ui.theme.ThemeDimens

/**
 * The caller supplies the swipe-to-dismiss state, anchors and thresholds and all click callbacks;
 * these pass unchanged down to Content and SponsorBuff.
 */
@Composable
internal fun QuestionComponent(
    buffHorizontalAlignment: HorizontalAlignment,
    buff: QuestionBuffCompiled,
    answers: List<BuffAnswerCompiled>,
    displayTimes: Pair<Int, Int>?,
    showHeader: Boolean,
    showFooter: Boolean,
    showCloseButton: Boolean,
    showShare: Boolean,
    bonusPoints: Int?,
    isClosed: Boolean,
    isAnimated: Boolean,
    signUpText: String?,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onAnswerClick: (BuffAnswerCompiled) -> Unit,
    onCloseClick: (Boolean) -> Unit,
    onSignUpClick: () -> Unit,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null,
) {
    // Held with plain remember, so it resets to collapsed if the component leaves the composition.
    // Only the toggle lambda given to pinchToZoom below changes it.
    var isExpanded by remember { mutableStateOf(false) }
    // Shared by all three expandable generators, so card, author and timer sizes move in step on
    // one transition.
    val transition = updateTransition(isExpanded, label = null)

    // Both sets are rebuilt from theme values on every recomposition. Each call also remembers its
    // own visible state, but only the collapsed set's one reaches AnimatedVisibility, because
    // generateExpandableProperties copies from.visibleState.
    val collapsedProperties = generateProperties(buff, BuffTheme.dimens, BuffTheme.textUnits)
    val expandedProperties = generateProperties(buff, BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff)
    val collapsedAuthorProperties = generateQuestionWithAuthorProperties(BuffTheme.dimens, BuffTheme.textUnits)
    val expandedAuthorProperties =
        generateQuestionWithAuthorProperties(BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff)
    val collapsedTimerProperties = generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits)
    val expandedTimerProperties =
        generateTimerProgressHeaderProperties(BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff)

    // Sizes are animated between the collapsed and expanded figures according to the transition on
    // isExpanded; non-size fields come from the collapsed set.
    val properties = generateExpandableProperties(collapsedProperties, expandedProperties, transition)
    val authorProperties =
        generateExpandableQuestionWithAuthorProperties(collapsedAuthorProperties, expandedAuthorProperties, transition)
    val timerProperties =
        generateExpandableTimerProgressHeaderProperties(collapsedTimerProperties, expandedTimerProperties, transition)

    // Nothing is shown when no enter/exit transitions exist for the alignment
    val (enterTransition, exitTransition) = buffHorizontalAlignment.getAnimations(
        properties.density,
        properties.cardWidth.value,
    ) ?: return

    // visibleState starts false for animated buffs and true otherwise, and targets true in both
    // cases. Only animated buffs therefore play the enter transition on first show. The
    // transitions were built from the animated card width's raw dp value, so they follow the
    // current width.
    AnimatedVisibility(
        visibleState = properties.visibleState,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // The first lambda reads isExpanded at call time rather than capturing a fixed value. The
        // toggle lambda flips the flag, which restarts the transition and so resizes everything;
        // the expanded card width is passed as the target width.
        AnimatedContent(
            Modifier.pinchToZoom({ isExpanded }, expandedProperties.cardWidth, { isExpanded = !isExpanded }),
            properties,
            authorProperties,
            timerProperties,
            buff,
            answers,
            displayTimes,
            bonusPoints,
            isClosed,
            showHeader,
            showFooter,
            showCloseButton,
            showShare,
            isAnimated,
            signUpText,
            dismissState,
            anchors,
            thresholds,
            onSignUpClick,
            onAnswerClick,
            onCloseClick,
            onShare,
            onBitmap,
        )
    }
}

/**
 * The receiver is the AnimatedVisibility scope so CardBackground, called inside the background
 * slot, can read the enter/exit transition. Builds the badge list, the background and the content,
 * then hands all three to SponsorBuff to place alongside the sponsor, share and sign-up handling.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedContent(
    modifier: Modifier,
    properties: QuestionComponentProperties,
    authorProperties: QuestionWithAuthorProperties,
    timerProperties: TimerProgressHeaderProperties,
    buff: QuestionBuffCompiled,
    answers: List<BuffAnswerCompiled>,
    displayTimes: Pair<Int, Int>?,
    bonusPoints: Int?,
    isClosed: Boolean,
    showHeader: Boolean,
    showFooter: Boolean,
    showCloseButton: Boolean,
    showShare: Boolean,
    isAnimated: Boolean,
    signUpText: String?,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onSignUpClick: () -> Unit,
    onAnswerClick: (BuffAnswerCompiled) -> Unit,
    onCloseClick: (Boolean) -> Unit,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Handed to generateBuffBadges together with the badges state, whose value SponsorBuff
        // reads as badgeList.
        val scope = rememberCoroutineScope()
        val badges = remember { mutableStateOf(emptyList<Badge>()) }
        val countBadge = getBonusPointsBadge(bonusPoints)
        // The sign-up badge is dropped while the buff is animated, even when signUpText is set.
        val textBadge = if (isAnimated) null else signUpText?.let { getSignUpBadge(it) }
        val defaultBadge = if (showFooter) getHurryUpBadge() else null

        // Reruns only when one of the three badge values changes; a change to headerBadges alone
        // does not restart it.
        LaunchedEffect(countBadge, defaultBadge, textBadge) {
            generateBuffBadges(countBadge, defaultBadge, textBadge, scope, badges, buff.requireCompiled().headerBadges)
        }

        // The same modifier, including the pinch handler and the animated width, is used for both
        // the background and the content, so both follow the same card width.
        val cardModifier = modifier.width(properties.cardWidth).height(IntrinsicSize.Max)
        // The background slot stacks the animated gradient under the slot content, both aligned to
        // the top centre of one Box.
        val cardBackground = sponsorBuffBackground(cardModifier) { backgroundModifier, content ->
            Box(modifier = backgroundModifier, contentAlignment = Alignment.TopCenter) {
                CardBackground(properties)
                content()
            }
        }
        // Passed as a lambda so SponsorBuff decides where the card content is composed.
        val cardContent: @Composable () -> Unit = {
            Content(
                cardModifier,
                properties,
                authorProperties,
                timerProperties,
                properties.cardWidth,
                buff,
                answers,
                displayTimes,
                showHeader,
                isClosed,
                showCloseButton,
                dismissState,
                anchors,
                thresholds,
                onAnswerClick,
                onCloseClick,
            )
        }

        // answerBoxPadding is passed as SponsorBuff's padding, the same figure CardBackground
        // settles on once visible.
        SponsorBuff(
            sponsor = buff.requireCompiled().sponsor,
            padding = properties.answerBoxPadding,
            badgeList = badges.value,
            background = cardBackground,
            content = cardContent,
            showShare = showShare,
            onShare = onShare,
            onBitmap = onBitmap,
            onClick = onSignUpClick,
        )
    }
}

/**
 * Computes the staggered delays that every AnswerCard receives, then lays the tiles out either in
 * one row or in rows of two. Tile sizes come from the blended properties, so the tiles resize
 * during expansion.
 */
@Composable
private fun Answers(
    properties: QuestionComponentProperties,
    answers: List<BuffAnswerCompiled>,
    cardWidth: Dp,
    isClosed: Boolean,
    layout: Layout,
    onAnswerClick: (BuffAnswerCompiled) -> Unit,
) {
    val startDelay: Int
    val revealDelay: Int
    val flipDelay: Int
    // The total reveal and flip times are split evenly across the answers. For example, a reveal
    // resource of 600 with 3 answers gives 200 per answer. The start waits for both the slide-in
    // and the height animation.
    if (properties.isAnimated) {
        startDelay = integerResource(R.integer.animTime_questionCardTranslationX) +
            integerResource(R.integer.animTime_questionCardHeight)
        revealDelay = integerResource(R.integer.animTime_questionOptionsReveal) / answers.size
        flipDelay = integerResource(R.integer.animTime_questionOptionsFlip) / answers.size
    } else {
        startDelay = integerResource(R.integer.animTime_questionCardTranslationX)
        revealDelay = 0
        flipDelay = 0
    }

    // A local helper that fixes every shared argument, so both layouts below pass only the index
    // and the answer.
    @Composable
    fun InnerCard(index: Int, answer: BuffAnswerCompiled) {
        AnswerCard(
            index,
            answer,
            startDelay,
            revealDelay,
            flipDelay,
            isClosed,
            layout,
            cardWidth,
            properties.tileWidthNormal,
            properties.tileHeightNormal,
            properties.tileFooterHeightNormal,
            properties.tileWidthHighlight,
            properties.tileHeightHighlight,
            properties.tileFooterHeightHighlight,
            properties.cardStroke,
            properties.cardStrokeSelected,
            properties.buffAnswerTextFontSize,
            properties.buffAnswerTextLineHeight,
            properties.buffAnswerFooterTextFontSize,
            properties.buffAnswerFooterTextLineHeight,
            properties.gridTileFooterWidthNormal,
            properties.gridTileHeightHighlight,
            properties.footerTextTextSize,
            properties.subtextFontSize,
            properties.footerImageSize,
            properties.arrowIconSize,
            onAnswerClick,
        )
    }

    // A horizontal layout puts every answer in one centred row, however many there are.
    if (layout.isHorizontal()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = properties.tileMarginVertical),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            answers.forEachIndexed { index, answer ->
                InnerCard(index, answer)
            }
        }
    } else {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = properties.tileMarginVertical),
        ) {
            // Two answers per row
            for (index in 0..answers.lastIndex step 2) {
                // Each pair sits in a full-width Box with centred content, so a lone last tile is
                // centred too. For example, 5 answers give rows (0,1), (2,3) and (4). Original
                // indices are kept, so the staggered delays still follow answer order. An empty
                // list produces no rows.
                Box(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        modifier = Modifier.wrapContentWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        InnerCard(index, answers[index])
                        if (index + 1 < answers.size) {
                            InnerCard(index + 1, answers[index + 1])
                        }
                    }
                }
            }
        }
    }
}

/**
 * Animates the gradient's bottom padding through the enter/exit states. Before entry it is the
 * expandable height (the highlighted tile height) minus the normal theme's vertical margin. While
 * visible it is answerBoxPadding, and after exit it is zero. As the padding shrinks on entry, the
 * gradient's bottom edge moves down and the card appears to grow.
 */
@Composable
private fun AnimatedVisibilityScope.CardBackground(properties: QuestionComponentProperties) {
    val paddingBottom by transition.animateDp(CardBackgroundPaddingBottom.paddingBottomSpec, label = "CardHeight") { state ->
        when (state) {
            EnterExitState.PreEnter -> properties.cardExpandableHeight - BuffTheme.dimens.answerDimens.tileMarginVertical
            EnterExitState.Visible -> properties.answerBoxPadding
            EnterExitState.PostExit -> 0.dp
        }
    }

    // The gradient fills the padded Box from the bottom, so while visible a strip answerBoxPadding
    // high at the bottom of the card is left uncovered.
    Box(modifier = Modifier.padding(bottom = paddingBottom)) {
        GradientCard(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxSize(),
            gradient = BuffTheme.colors.buff.default.background,
        ) {}
    }
}

/**
 * Arranges the timer header, the question with author and the answers in one centred column inside
 * a box that can be swiped to dismiss and may show a close button.
 */
@Composable
private fun Content(
    modifier: Modifier = Modifier,
    properties: QuestionComponentProperties,
    authorProperties: QuestionWithAuthorProperties,
    timerProperties: TimerProgressHeaderProperties,
    cardWidth: Dp,
    buff: QuestionBuffCompiled,
    answers: List<BuffAnswerCompiled>,
    displayTimes: Pair<Int, Int>?,
    showHeader: Boolean,
    isClosed: Boolean,
    showCloseButton: Boolean,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onAnswerClick: (BuffAnswerCompiled) -> Unit,
    onCloseClick: (Boolean) -> Unit,
) {
    val compiled = buff.requireCompiled()
    // reverseDirection follows isRTL(), so in right-to-left layouts the swipe maps onto the
    // anchors mirrored.
    BoxWithCloseButton(
        Modifier.swipeable(
            state = dismissState,
            anchors = anchors,
            orientation = Orientation.Horizontal,
            reverseDirection = isRTL(),
            thresholds = thresholds,
        ),
        showCloseButton,
        onCloseClick,
    ) {
        Column(
            modifier = modifier.padding(horizontal = properties.horizontalPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Explicit displayTimes win; only when they are null does the buff compute its own.
            // The warning state is set only while the buff status is QUESTION.
            TimerProgressHeader(
                properties = timerProperties,
                countdownTimer = displayTimes ?: buff.getDisplayTimes(),
                totalDuration = buff.content.timeToResolve,
                isWarningState = buff.metadata.buffStatus == BuffStatus.QUESTION,
                showProgress = showHeader,
                showCloseButton = showCloseButton,
            )
            // The author is optional; both author fields are null when the buff has none.
            QuestionWithAuthor(
                properties = authorProperties,
                authorImageUrl = compiled.author?.imageUrl,
                authorTitle = compiled.author?.text,
                question = compiled.question.text,
            )
            // The layout comes from the buff attributes, not from the caller, so it also decides
            // the single-row or two-per-row arrangement.
            Answers(properties, answers, cardWidth, isClosed, buff.attributes.layout, onAnswerClick)
        }
    }
}

@Composable
private fun PublishedQuestionPreview() {
    ThemeWrapper {}
}

/**
 * Builds one static property set from a theme's dimensions and text sizes. It is called once with
 * the normal theme and once with the expanded theme.
 */
@Composable
private fun generateProperties(
    buff: QuestionBuffCompiled,
    theme: ThemeDimens,
    textUnits: TextUnits,
): QuestionComponentProperties {
    val tile = theme.answerDimens
    val isAnimated = buff.requireCompiled().shouldAnimate
    // Starts hidden when animated so the card animates in
    val visibleState = remember {
        // remember has no keys, so this state is created once per call site and later changes to
        // shouldAnimate do not reset it.
        MutableTransitionState(!isAnimated).apply { targetState = true }
    }
    // Half a tile height plus the vertical margin, using the grid tile height for grid layouts.
    // For example, an 80dp tile with an 8dp margin gives 48dp.
    val answerBoxPadding =
        (if (buff.attributes.layout.isGrid()) tile.gridTileHeightNormal else tile.tileHeightNormal) / 2 +
            tile.tileMarginVertical
    // The narrow width applies only to horizontal layouts with at most 3 answers, counted from
    // buff.content rather than the answers parameter; every other case uses the regular card
    // width.
    val cardWidth = theme.answerDimens.narrowCardWidth.takeIf {
        buff.attributes.layout.isHorizontal() && buff.content.answers.size <= 3
    } ?: theme.answerDimens.cardWidth

    // Positional arguments in the order generateExpandableProperties also uses. The general start
    // padding becomes horizontalPadding, the highlighted tile height becomes cardExpandableHeight,
    // and footerTextTextSize reuses the answer footer font size.
    return QuestionComponentProperties(
        LocalDensity.current,
        theme.generalDimens.startPadding,
        isAnimated,
        visibleState,
        cardWidth,
        tile.tileHeightHighlight,
        answerBoxPadding,
        tile.tileMarginVertical,
        tile.tileWidthNormal,
        tile.tileHeightNormal,
        tile.tileFooterHeightNormal,
        tile.tileWidthHighlight,
        tile.tileHeightHighlight,
        tile.tileFooterHeightHighlight,
        tile.cardStroke,
        tile.cardStrokeSelected,
        textUnits.buffAnswerTextFontSize,
        textUnits.buffAnswerTextLineHeight,
        textUnits.buffAnswerFooterTextFontSize,
        textUnits.buffAnswerFooterTextLineHeight,
        theme.answerDimens.gridTileFooterWidthNormal,
        theme.answerDimens.gridTileHeightHighlight,
        textUnits.buffAnswerFooterTextFontSize,
        textUnits.buffFooterSubtextFontSize,
        theme.answerDimens.footerImageSize,
        theme.answerDimens.arrowIconSize,
    )
}

/**
 * Animates every size field from one property set to the other over the Boolean transition. Each
 * animation carries its own label, and the result is read through delegated state, so callers see
 * the current frame's values on recomposition.
 */
@Composable
internal fun generateExpandableProperties(
    from: QuestionComponentProperties,
    to: QuestionComponentProperties,
    transition: Transition<Boolean>,
): QuestionComponentProperties {
    val horizontalPadding by transition.animateExpandedDp("horizontalPadding", from.horizontalPadding, to.horizontalPadding)
    val cardWidth by transition.animateExpandedDp("cardWidth", from.cardWidth, to.cardWidth)
    val cardExpandableHeight by transition.animateExpandedDp(
        "cardExpandableHeight",
        from.cardExpandableHeight,
        to.cardExpandableHeight,
    )
    val answerBoxPadding by transition.animateExpandedDp("answerBoxPadding", from.answerBoxPadding, to.answerBoxPadding)
    val tileMarginVertical by transition.animateExpandedDp(
        "tileMarginVertical",
        from.tileMarginVertical,
        to.tileMarginVertical,
    )
    val tileWidthNormal by transition.animateExpandedDp("tileWidthNormal", from.tileWidthNormal, to.tileWidthNormal)
    val tileHeightNormal by transition.animateExpandedDp("tileHeightNormal", from.tileHeightNormal, to.tileHeightNormal)
    val tileFooterHeightNormal by transition.animateExpandedDp(
        "tileFooterHeightNormal",
        from.tileFooterHeightNormal,
        to.tileFooterHeightNormal,
    )
    val tileWidthHighlight by transition.animateExpandedDp(
        "tileWidthHighlight",
        from.tileWidthHighlight,
        to.tileWidthHighlight,
    )
    val tileHeightHighlight by transition.animateExpandedDp(
        "tileHeightHighlight",
        from.tileHeightHighlight,
        to.tileHeightHighlight,
    )
    val tileFooterHeightHighlight by transition.animateExpandedDp(
        "tileFooterHeightHighlight",
        from.tileFooterHeightHighlight,
        to.tileFooterHeightHighlight,
    )
    val cardStroke by transition.animateExpandedDp("cardStroke", from.cardStroke, to.cardStroke)
    val cardStrokeSelected by transition.animateExpandedDp(
        "cardStrokeSelected",
        from.cardStrokeSelected,
        to.cardStrokeSelected,
    )
    val buffAnswerTextFontSize by transition.animateExpandedTextUnit(
        "buffAnswerTextFontSize",
        from.buffAnswerTextFontSize,
        to.buffAnswerTextFontSize,
    )
    val buffAnswerTextLineHeight by transition.animateExpandedTextUnit(
        "buffAnswerTextLineHeight",
        from.buffAnswerTextLineHeight,
        to.buffAnswerTextLineHeight,
    )
    val buffAnswerFooterTextFontSize by transition.animateExpandedTextUnit(
        "buffAnswerFooterTextFontSize",
        from.buffAnswerFooterTextFontSize,
        to.buffAnswerFooterTextFontSize,
    )
    val buffAnswerFooterTextLineHeight by transition.animateExpandedTextUnit(
        "buffAnswerFooterTextLineHeight",
        from.buffAnswerFooterTextLineHeight,
        to.buffAnswerFooterTextLineHeight,
    )
    val gridTileFooterWidthNormal by transition.animateExpandedDp(
        "gridTileFooterWidthNormal",
        from.gridTileFooterWidthNormal,
        to.gridTileFooterWidthNormal,
    )
    val gridTileHeightHighlight by transition.animateExpandedDp(
        "gridTileHeightHighlight",
        from.gridTileHeightHighlight,
        to.gridTileHeightHighlight,
    )
    val footerTextTextSize by transition.animateExpandedTextUnit(
        "footerTextTextSize",
        from.footerTextTextSize,
        to.footerTextTextSize,
    )
    val subtextFontSize by transition.animateExpandedTextUnit("subtextFontSize", from.subtextFontSize, to.subtextFontSize)
    val footerImageSize by transition.animateExpandedDp("footerImageSize", from.footerImageSize, to.footerImageSize)
    val arrowIconSize by transition.animateExpandedDp("arrowIconSize", from.arrowIconSize, to.arrowIconSize)

    // Density, isAnimated and visibleState are taken from the first set without animation. The
    // text sizes come back as plain numbers and are rebuilt here with .sp, so they are always sp
    // values.
    return QuestionComponentProperties(
        from.density,
        horizontalPadding,
        from.isAnimated,
        from.visibleState,
        cardWidth,
        cardExpandableHeight,
        answerBoxPadding,
        tileMarginVertical,
        tileWidthNormal,
        tileHeightNormal,
        tileFooterHeightNormal,
        tileWidthHighlight,
        tileHeightHighlight,
        tileFooterHeightHighlight,
        cardStroke,
        cardStrokeSelected,
        buffAnswerTextFontSize.sp,
        buffAnswerTextLineHeight.sp,
        buffAnswerFooterTextFontSize.sp,
        buffAnswerFooterTextLineHeight.sp,
        gridTileFooterWidthNormal,
        gridTileHeightHighlight,
        footerTextTextSize.sp,
        subtextFontSize.sp,
        footerImageSize,
        arrowIconSize,
    )
}
