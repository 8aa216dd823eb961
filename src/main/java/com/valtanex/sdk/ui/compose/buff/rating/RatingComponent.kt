/*
 * Renders a star-rating buff as a Compose card that can animate in, be swiped away, be closed and
 * be toggled between a collapsed and an expanded size by pinching. RatingComponent builds two
 * RatingConfig snapshots, one from the normal theme sizes and one from the expanded ones, then
 * merges them through one Boolean transition so every margin, width and font size animates when
 * the expanded flag flips. The animated config flows down through AnimatedContent, which adds
 * sponsor framing and badges, into Content, which lays out timer, question and stars, and finally
 * into StarRating. A star selection is reported back as the BuffAnswerCompiled at that star's
 * position in the answers list.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valtanex.sdk.ui.compose.buff.rating

import android.graphics.Bitmap
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.Text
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.getBonusPointsBadge
import com.valtanex.sdk.common.extensions.getHurryUpBadge
import com.valtanex.sdk.common.extensions.getSignUpBadge
import com.valtanex.sdk.common.extensions.generateBuffBadges
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.RatingBuffCompiled
import com.valtanex.sdk.ui.buffs.data.RatingCompiled
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.BoxWithCloseButton
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthor
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.SponsorBuff
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeader
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.animateExpandedDp
import com.valtanex.sdk.ui.compose.buff.common.animateExpandedTextUnit
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.generateQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.pinchToZoom
import com.valtanex.sdk.ui.compose.buff.common.sponsorBuffBackground
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.ui.compose.getAnimations
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.ThemeDimens
import com.valtanex.sdk.ui.theme.TextUnits
import com.valtanex.sdk.ui.theme.uniformStops

/**
 * Builds the fixed sizes for one size state. The card width comes from the buff's compiled
 * container width for that state, and the star row gets the WithTitle margins when a community
 * average exists. The slider width is the card width minus both star margins and both start
 * paddings, so a 300dp card with 20dp star margins and 12dp padding leaves 300 - 40 - 24 = 236dp
 * for the stars.
 */
@Composable
private fun generateProperties(buff: RatingBuffCompiled, expanded:Boolean, componentDimens: ThemeDimens, text: TextUnits):RatingConfig {
    val ratingDimens = componentDimens.ratingDimens
    // Each of the two calls per composition remembers its own visibility state below. Only the
    // collapsed call's state is carried through generateExpandableProperties to drive
    // AnimatedVisibility. When the buff should not animate, that state starts already visible.
    val animateAppearance = buff.requireCompiled().shouldAnimate
    // Starts hidden when the buff should animate in, and always targets the visible state
    var spec: MutableTransitionState<Boolean> = remember { MutableTransitionState(!animateAppearance).apply { targetState = true } }
    // A non-null average switches the star margins here and also makes StarRating draw the average
    // text under the stars, so the two stay in step.
    val communityRatingTitleIsVisible = buff.requireCompiled().averageRating != null
    val containerSize = buff.requireCompiled().containerCardWidth.forState(expanded)
    return RatingConfig(
        density = LocalDensity.current,
        horizontalPadding = componentDimens.generalDimens.startPadding,
        animationSpec = spec,
        cardWidth = containerSize,
        sliderWidth = containerSize - ratingDimens.starsMarginHorizontal * 2 - componentDimens.generalDimens.startPadding * 2,
        starsMarginTop = if(communityRatingTitleIsVisible) ratingDimens.starsMarginTopWithTitle else ratingDimens.starsMarginTop,
        starsMarginBottom = if(communityRatingTitleIsVisible) ratingDimens.starsMarginBottomWithTitle else ratingDimens.starsMarginBottom,
        averageRatingMarginBottom = ratingDimens.averageRatingMarginBottom,
        starsMarginHorizontal = ratingDimens.starsMarginHorizontal,
        starsMarginBetween = ratingDimens.starsMarginBetween,
        averageFontSize = text.ratingTextUnits.averageFontSize,
    )
}

/**
 * Wraps the card body in sponsor framing and an animated badge row. Badges are recomputed on each
 * composition, but the LaunchedEffect restarts only when one of the three badge values changes. It
 * hands the remembered badge list state to generateBuffBadges together with the header badges from
 * the compiled buff.
 */
@Composable
private fun AnimatedContent( modifier:Modifier = Modifier, configs:RatingConfig, properties:QuestionWithAuthorProperties,
                             timerProperties:TimerProgressHeaderProperties, buff: RatingBuffCompiled,
                             answers:List<BuffAnswerCompiled>,  displayTimes:Pair<Int,Int>?,
                             showHeader:Boolean, showCloseButton:Boolean, showShare:Boolean,
                             bonusPoints:Int?, showFooter:Boolean, isOpen:Boolean,
                             isResultsSeen:Boolean, signUpText:String?, dismissState: DismissState,
                             otherStatesMap: Map<Float, DismissValue>, thresholds: (from: DismissValue,
                                                                                    to: DismissValue) -> ThresholdConfig,
                             onAnswerVote:(BuffAnswerCompiled, ) -> Unit,  onClose:(Boolean) -> Unit,
                             onSignUpClick:() -> Unit, onShare:(() -> Unit)? = null,
                             onBitmap:((Bitmap?) -> Unit)? = null){
    Column(modifier = modifier, verticalArrangement = Arrangement.Center) {
        // Any coroutine launched on this scope is cancelled when this content leaves the
        // composition.
        val scope = rememberCoroutineScope()

        val animatedBadges = remember { mutableStateOf(listOf<Badge>()) }

        val bonusPointsBadge = getBonusPointsBadge(bonusPoints)
        // The sign-up badge is dropped once results have been seen, and the hurry-up badge appears
        // only while the footer is shown.
        val signUpBadge = if (isResultsSeen) null else getSignUpBadge(signUpText)
        val hurryUpBadge = if (showFooter) getHurryUpBadge() else null

        LaunchedEffect(bonusPointsBadge, hurryUpBadge, signUpBadge) {
            generateBuffBadges(bonusPointsBadge, hurryUpBadge, signUpBadge, scope, animatedBadges, buff.requireCompiled().headerBadges)
        }

        SponsorBuff(
            sponsor = buff.requireCompiled().sponsor,
            badgeList = animatedBadges.value,
            background = sponsorBuffBackground(Modifier) { backgroundModifier, content ->
                GradientCard(backgroundModifier) { content() }
            },
            content = {
                Box(
                    modifier = Modifier.width(configs.cardWidth).height(IntrinsicSize.Max),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The box takes the animated card width, so the whole body widens and narrows
                    // with the expand transition. Its height is the tallest intrinsic height of
                    // its content.
                    Content( configs, properties, timerProperties, buff, answers,
                        displayTimes, showHeader, showCloseButton, isOpen,
                        dismissState, otherStatesMap, thresholds, onAnswerVote, onClose)
                }
            },
            showShare = showShare,
            onShare = onShare,
            onBitmap = onBitmap,
            onClick = onSignUpClick
        )
    }
}

/**
 * Lays out the swipeable card body: timer header, question with author and the star row. They are
 * stacked and centred inside the animated horizontal padding.
 */
@Composable
private fun Content( configs: RatingConfig, properties: QuestionWithAuthorProperties, timerProperties: TimerProgressHeaderProperties,
        buff: RatingBuffCompiled, answers:List<BuffAnswerCompiled>, displayTimes:Pair<Int,Int>?, showHeader:Boolean,
               showCloseButton:Boolean, isOpen:Boolean, dismissState: DismissState, otherStatesMap: Map<Float, DismissValue>,
               thresholds: (from: DismissValue, to: DismissValue) -> ThresholdConfig,
                       onAnswerVote:(BuffAnswerCompiled, ) -> Unit,  onClose:(Boolean) -> Unit){
    val question: RatingCompiled = buff.requireCompiled()
    BoxWithCloseButton(
        Modifier.swipeable(
            state = dismissState,
            anchors = otherStatesMap,
            orientation = Orientation.Horizontal,
            reverseDirection = isRTL(),
            thresholds = thresholds
        ),
        showCloseButton,
        onClose
    ) {
        Column(
            modifier = Modifier.padding(horizontal = (configs.horizontalPadding)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Caller-supplied times win. The buff computes its own only when they are null.
            val displayTimes =
                displayTimes ?: buff.getDisplayTimes()
            // The header is in its warning state only while the buff status is QUESTION, and it
            // shows progress only when showHeader is set.
            TimerProgressHeader(
                properties = timerProperties,
                countdownTimer = displayTimes,
                isWarningState = buff.metadata.buffStatus == BuffStatus.QUESTION,
                totalDuration = buff.content.timeToResolve,
                showProgress = showHeader,
                showCloseButton = showCloseButton
            )
            QuestionWithAuthor(
                properties = properties,
                authorImageUrl = question.author?.imageUrl,
                authorTitle = question.author?.text,
                question = question.question.text
            )
            // The compiled average rating is passed as the star value, so both the filled stars
            // and the text below show that average.
            StarRating(configs, question.isInteractive, answers, question.averageRating, isOpen, onAnswerVote)
        }
    }
}

/**
 * Owns the expanded flag and one Boolean transition, and feeds collapsed and expanded versions of
 * the rating, question and timer properties into it so each animates between the two. If
 * getAnimations returns null for the alignment, the function returns before drawing anything.
 * Visibility follows the collapsed config's remembered state, so a buff that should animate enters
 * with the enter transition, and one that should not is shown at once.
 */
@Composable
internal fun RatingComponent(buffHorizontalAlignment: HorizontalAlignment, buff: RatingBuffCompiled, ratings: List<BuffAnswerCompiled>, displayTimes: Pair<Int, Int>?, showHeader: Boolean, showFooter: Boolean, showCloseButton: Boolean, showShare: Boolean, bonusPoints: Int?, isOpen: Boolean, isResultsSeen: Boolean, signUpText: String?, dismissState: DismissState, anchors: Map<Float, DismissValue>, thresholds: (DismissValue, DismissValue) -> ThresholdConfig, onAnswerSelectionChanged: (BuffAnswerCompiled) -> Unit, onCloseClick: (Boolean) -> Unit, onSignUpClick: () -> Unit, onShare: (() -> Unit)? = null, onBitmap: ((Bitmap?) -> Unit)? = null){
    var expanded by remember { mutableStateOf(false) }
    val transition = updateTransition(targetState = expanded, label = null)
    val collapsedConfig = generateProperties( buff = buff, expanded = false, componentDimens = BuffTheme.dimens, text = BuffTheme.textUnits, )
    val expandedConfig = generateProperties( buff = buff, expanded = true, componentDimens = BuffTheme.dimensForExpandedBuff, text = BuffTheme.textUnitsForExpandedBuff, )
    val collapsedProperties = generateQuestionWithAuthorProperties(BuffTheme.dimens, BuffTheme.textUnits)
    val expandedQuestionProperties = generateQuestionWithAuthorProperties(BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff)
    val collapsedTimerProperties = generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits)
    val expandedTimerProperties = generateTimerProgressHeaderProperties(BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff)
    val properties = generateExpandableProperties(collapsedConfig, expandedConfig, transition)
    val questionWithAuthorProperties =
        generateExpandableQuestionWithAuthorProperties(
            collapsedProperties, expandedQuestionProperties, transition
        )
    val timerProperties = generateExpandableTimerProgressHeaderProperties(
        collapsedTimerProperties, expandedTimerProperties, transition
    )
    // Enter and exit transitions depend on the alignment, the density and the current animated
    // card width in dp.
    val transitions = buffHorizontalAlignment.getAnimations(properties.density, properties.cardWidth.value) ?: return
    AnimatedVisibility(
        visibleState = properties.animationSpec,
        enter = transitions.first,
        exit = transitions.second
    ){
        // Pinching toggles expanded, which retargets the transition. pinchToZoom reads the flag
        // through a lambda, so it sees the latest value rather than the one captured at this
        // composition, and it also receives the expanded card width.
        AnimatedContent( modifier = Modifier.pinchToZoom({ expanded }, expandedConfig.cardWidth) {
                expanded = !expanded
            },
            configs = properties,  properties = questionWithAuthorProperties,
            timerProperties = timerProperties, buff = buff, answers = ratings,  displayTimes = displayTimes,
            showHeader = showHeader, showCloseButton = showCloseButton,
            showShare = showShare, bonusPoints = bonusPoints,
            showFooter = showFooter, isOpen = isOpen,
            isResultsSeen = isResultsSeen, signUpText = signUpText, dismissState = dismissState,
            otherStatesMap = anchors, thresholds = thresholds, onAnswerVote = onAnswerSelectionChanged,
            onClose = onCloseClick, onSignUpClick = onSignUpClick, onShare = onShare,
            onBitmap = onBitmap)
    }
}

/**
 * Draws one star per answer and, when a value is given, the formatted average under the stars.
 * With no answers it draws nothing. That early return also keeps calculateStarWidth from dividing
 * by zero and keeps answers.lastIndex from being negative in the selection handler.
 */
@Composable
private fun StarRating(
    configs: RatingConfig,
    isInteractive: Boolean,
    answers:List<BuffAnswerCompiled>,
    userAnswer: Float?,
    isOpen:Boolean,
    onAnswerSelected:(BuffAnswerCompiled)->Unit
) {
    val numStars = answers.size
    if (numStars < 1) return
    val starWidth = configs.calculateStarWidth(numStars)
    // rating holds what the bar shows. Whenever a non-null userAnswer differs from it, composition
    // sets it back to userAnswer, so the bar returns to the passed value after a tap. With a null
    // userAnswer the tapped value stays.
    var rating by remember { mutableStateOf(userAnswer?:0f) }
    if(userAnswer != null && userAnswer != rating){
        rating = userAnswer
    }
    // Stars accept input only when the buff is open and the question is interactive.
    val enabled = isOpen && isInteractive
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = configs.starsMarginHorizontal, top = configs.starsMarginTop, end = configs.starsMarginHorizontal, bottom = configs.starsMarginBottom),
        contentAlignment = Alignment.Center){
        StarRatingBar(
            value = rating,
            maxValue = numStars,
            filledGradient = BuffTheme.colors.buff.starRating.starBackground,
            unfilledGradient = uniformStops(BuffTheme.colors.buff.starRating.starBackdrop),
            size = starWidth,
            spacing = configs.starsMarginBetween,
            enabled = enabled
        ){ newRating ->
            rating = newRating
            // Stars are 1-based; keep the index inside the list of answers
            val id = (newRating.toInt() - 1).coerceIn(0..answers.lastIndex)
            // Example: a rating of 3.7 truncates to 3 and picks answers[2]. A rating below 1 gives
            // -1 and is clamped to answers[0], and a value past the count is clamped to the last
            // answer.
            onAnswerSelected(answers[id])
        }
    }
    if (userAnswer != null) {
        // A trailing ".0" is stripped before formatting. For example, 4.0 shows as 4 while 4.05
        // stays 4.05.
        val average = dynamicStringResourceWithArgs(R.string.buff_averageRating, arrayOf<Any>(userAnswer.toString().removeSuffix(".0")))
        // Letter spacing is 2% of the animated font size, so it scales along with the expand
        // transition.
        val style = BuffTheme.typography.buffsTextStyles.heading.copy(
            color = BuffTheme.colors.buff.default.text,
            fontSize = configs.averageFontSize,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = configs.averageFontSize.scaledBy(0.02f),
            lineHeight = BuffTheme.textUnits.buffTextLineHeight,
            textAlign = TextAlign.Center
        )
        // Kept to a single unwrapped line that ends in an ellipsis when it does not fit.
        Text(
            text = average,
            modifier = Modifier,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = style
        )
        // The bottom gap is added only together with the average text.
        Spacer(Modifier.height(configs.averageRatingMarginBottom))
    }
}

/**
 * Combines the two snapshots through the shared transition. Every Dp and the font size get their
 * own labelled animation from the collapsed to the expanded value, and the current frame's values
 * are packed into a new RatingConfig. Density and the visibility state are not animated and are
 * taken from the collapsed config.
 */
@Composable
private fun generateExpandableProperties(collapsed: RatingConfig, expanded: RatingConfig, transition: Transition<Boolean>):RatingConfig{
    val padding = transition.animateExpandedDp("horizontalPadding", collapsed.horizontalPadding, expanded.horizontalPadding)
    val cardWidth = transition.animateExpandedDp("cardWidth", collapsed.cardWidth, expanded.cardWidth)
    val sliderWidth = transition.animateExpandedDp("sliderWidth", collapsed.sliderWidth, expanded.sliderWidth)
    val starsMarginTop = transition.animateExpandedDp("starsMarginTop", collapsed.starsMarginTop, expanded.starsMarginTop)
    val starsMarginBottom =transition.animateExpandedDp("starsMarginBottom", collapsed.starsMarginBottom, expanded.starsMarginBottom)
    val averageRatingMarginBottom =transition.animateExpandedDp("averageRatingMarginBottom", collapsed.averageRatingMarginBottom, expanded.averageRatingMarginBottom)
    val starsMarginHorizontal =transition.animateExpandedDp("starsMarginHorizontal", collapsed.starsMarginHorizontal, expanded.starsMarginHorizontal)
    val starsMarginBetween =transition.animateExpandedDp("starsMarginBetween", collapsed.starsMarginBetween, expanded.starsMarginBetween)
    // The animated font size value is converted back into sp for the config.
    val averageFontSize =transition.animateExpandedTextUnit("averageFontSize", collapsed.averageFontSize, expanded.averageFontSize)
    return RatingConfig(density = collapsed.density, horizontalPadding = padding.value, animationSpec = collapsed.animationSpec,
        cardWidth = cardWidth.value,
        sliderWidth = sliderWidth.value,
        starsMarginTop = starsMarginTop.value,
        starsMarginBottom = starsMarginBottom.value,
        averageRatingMarginBottom = averageRatingMarginBottom.value,
        starsMarginHorizontal = starsMarginHorizontal.value,
        starsMarginBetween = starsMarginBetween.value,
        averageFontSize = averageFontSize.value.sp
    )
}

// Width of one star: the slider width minus the gaps on both sides of every inner star, split evenly
fun RatingConfig.calculateStarWidth(i:Int): Dp {
    val sliderWidth = this.sliderWidth
    val starsCount = i
    val marginBetween = starsMarginBetween
    // For n stars there are n - 1 gaps, each counted as two margins. Example: a 236dp slider, a
    // 4dp margin and 5 stars give (236 - 4 × 8) / 5 = 40.8dp per star, and a single star takes the
    // whole slider width.
    val starsWidth = (sliderWidth - (marginBetween * (starsCount * 2 - 2))) / starsCount
    return  starsWidth
}

@Preview
@Composable
private fun RatingComponentPreview(){
    ThemeWrapper(content = {
    })
}
