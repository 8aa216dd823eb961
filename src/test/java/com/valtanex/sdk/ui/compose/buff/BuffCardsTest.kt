/*
 * Renders the question, rating, slider and announcement cards in a Compose test with the main
 * clock paused, and records what each card reports back. The buffs are built from voteable or
 * announcement responses through transform. setUp registers a StringResHelper in a fresh Koin
 * application before any card is shown. show builds the buff for English inside ThemeWrapper and
 * hands it, with its compiled options, to the card under test. Every callback appends to picked,
 * which each test compares with the answer id or link it expects.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valtanex.sdk.ui.compose.buff

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.common.resources.StringResHelper
import com.google.gson.Gson
import com.valtanex.sdk.data.api.models.buff.AnnouncementBuffResponse
import com.valtanex.sdk.data.api.models.buff.VoteableBuffResponse
import com.valtanex.sdk.data.api.models.util.transform
import com.valtanex.sdk.data.api.models.voteable.AnswerInterface
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.Lifecycle
import com.valtanex.sdk.data.api.models.voteable.LocalisationText
import com.valtanex.sdk.data.api.models.voteable.LocalisationTextColored
import com.valtanex.sdk.data.api.models.voteable.LocalisationTextWrapper
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteState
import com.valtanex.sdk.data.api.models.voteable.VoteableAnswer
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.buffs.data.QuestionBuffCompiled
import com.valtanex.sdk.ui.buffs.data.RatingBuffCompiled
import com.valtanex.sdk.ui.buffs.data.SliderBuffCompiled
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.announcement.AnnouncementComponent
import com.valtanex.sdk.ui.compose.buff.question.QuestionComponent
import com.valtanex.sdk.ui.compose.buff.rating.RatingComponent
import com.valtanex.sdk.ui.compose.buff.slider.SliderComponent
import localization.LocalizedStringResolver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The cards a viewer answers, built from a voteable as the backend sends it. */
@RunWith(RobolectricTestRunner::class)
class BuffCardsTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Holds the answer ids or links the callbacks report, in the order they arrive; JUnit makes a
     * new instance for each test, so every test starts with it empty.
     */
    private val picked = mutableListOf<String>()

    @Before
    fun setUp() {
        // Every test replaces the SDK's Koin instance with one whose module provides a
        // StringResHelper backed by LocalizedStringResolver on the application context.
        KoinSDKComponent.init(koinApplication {
            modules(module {
                single<StringResHelper> { LocalizedStringResolver(ApplicationProvider.getApplicationContext()) }
            })
        }.koin)
    }

    /**
     * Wraps value as an English localisation, which is the only localisation the voteable below
     * lists.
     */
    private fun text(value: String) = LocalisationTextWrapper(listOf(LocalisationText("en", value, null, null, null)))

    /**
     * The answer text fills two fields of its English localisation, and correct defaults to false,
     * so in teams only Home is marked right.
     */
    private fun answer(id: String, text: String, correct: Boolean = false) =
        VoteableAnswer(correct, id, listOf(LocalisationTextColored("en", text, null, text, null, null, null)), listOf(), 10)

    /**
     * Leaves every opens, closes and resolves time null and fixes the durations, so only the
     * lifecycle, answer interface and answers vary between tests.
     */
    private fun voteable(lifecycle: Lifecycle, answerInterface: AnswerInterface, answers: List<VoteableAnswer>) =
        VoteableBuffResponse(
            localisations = listOf("en"), gameId = "game-1", buffId = "buff-1", answerInterface = answerInterface,
            answers = answers, author = text("Studio"), closesAt = null, voteDurationSeconds = 30,
            summaryDurationSeconds = 5, resultsDurationSeconds = 10, isReplayable = false, layout = Layout.HORIZONTAL,
            lifecycle = lifecycle, opensAt = null, participationPoints = null, question = text("Who scores first?"),
            resolvesAt = null, sponsor = null, openedAtSeconds = null, closedAtSeconds = null, resolvedAtSeconds = null,
        )

    private val teams = listOf(answer("a-home", "Home", correct = true), answer("a-away", "Away"))

    /**
     * A counted vote by one viewer for answerId, in the same game and buff that voteable builds.
     */
    private fun vote(answerId: String) = VoteResponse("game-1", "buff-1", answerId, "viewer-1", VoteState.COUNTED, null)

    /** Shows [buff] built for English in the default theme, as BuffCompose does. */
    private fun <B : BuffCompiled<*, *, *, *>> show(buff: B, card: @Composable (B, List<BuffAnswerCompiled>) -> Unit) {
        // With autoAdvance off, the clock moves only when a test advances it, so animations and
        // timers run at the points the test chooses.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            ThemeWrapper {
                buff.buildWithParams(buff.findLocalised("en", true))
                // A null options list becomes an empty one.
                card(buff, buff.compiledOptions().orEmpty())
            }
        }
        // Runs the first 3 s of clock-driven work before the test looks at the card.
        compose.mainClock.advanceTimeBy(3_000)
    }

    @Composable
    private fun Question(buff: QuestionBuffCompiled, answers: List<BuffAnswerCompiled>) = QuestionComponent(
        buffHorizontalAlignment = HorizontalAlignment.RIGHT, buff = buff, answers = answers, displayTimes = null,
        showHeader = true, showFooter = true, showCloseButton = false, showShare = false, bonusPoints = null,
        isClosed = false, isAnimated = false, signUpText = null, dismissState = rememberDismissState(),
        anchors = mapOf(0f to DismissValue.Default), thresholds = { _, _ -> FractionalThreshold(0.5f) },
        onAnswerClick = { picked += it.content.answerId }, onCloseClick = {}, onSignUpClick = {},
    )

    @Test
    fun questionCardOffersItsAnswersAndReportsTheOneTapped() {
        // A quiz with PICK_ONE at QUESTION status must compile to a QuestionBuffCompiled; any
        // other class fails the cast.
        val buff = voteable(Lifecycle.QUIZ, AnswerInterface.PICK_ONE, teams).transform(BuffStatus.QUESTION) as QuestionBuffCompiled
        show(buff) { b, answers -> Question(b, answers) }

        compose.onNodeWithText("Who scores first?").assertExists()
        compose.onNodeWithText("Home").assertExists()
        // Requiring a click action picks the tappable node that holds Away, not some other node
        // with that text.
        compose.onNode(hasClickAction() and hasText("Away")).performClick()
        // Moves the paused clock on so that the work the click schedules has run before picked is
        // checked.
        compose.mainClock.advanceTimeBy(500)

        assertEquals(listOf("a-away"), picked)
    }

    @Test
    fun resolvedQuizShowsWhichAnswerWasRight() {
        // At ANSWER_REPORT with the viewer's vote on a-away, Home is the correct answer and Away
        // is the viewer's pick, so the two rows should carry different labels.
        val buff = voteable(Lifecycle.QUIZ, AnswerInterface.PICK_ONE, teams)
            .transform(BuffStatus.ANSWER_REPORT, vote = vote("a-away")) as QuestionBuffCompiled
        show(buff) { b, answers -> Question(b, answers) }

        // Both matchers must hold on one node, so each label has to sit in the same merged node as
        // its answer text.
        compose.onNode(hasText("Home") and hasText("CORRECT")).assertExists()
        compose.onNode(hasText("Away") and hasText("YOUR PICK")).assertExists()
    }

    @Test
    fun cardsCopyAsUnSnoozingCopiesThem() {
        // !! fails the test if transform gives null for any of the three answer interfaces.
        listOf(AnswerInterface.PICK_ONE, AnswerInterface.STAR_SELECT, AnswerInterface.DISCRETE_SLIDER)
            .map { voteable(Lifecycle.POLL, it, teams).transform(BuffStatus.QUESTION)!! }
            .forEach { assertEquals(it.content, it.copy().content) }
    }

    @Test
    fun ratingCardReportsTheStarsChosen() {
        // Five answers, star-1 to star-5, whose texts are the digits 1 to 5.
        val stars = (1..5).map { answer("star-$it", "$it") }
        val buff = voteable(Lifecycle.POLL, AnswerInterface.STAR_SELECT, stars).transform(BuffStatus.QUESTION) as RatingBuffCompiled
        show(buff) { b, ratings ->
            RatingComponent(
                buffHorizontalAlignment = HorizontalAlignment.RIGHT, buff = b, ratings = ratings, displayTimes = null,
                showHeader = true, showFooter = true, showCloseButton = false,
                showShare = false, bonusPoints = null, isOpen = true, isResultsSeen = true, signUpText = null,
                dismissState = rememberDismissState(), anchors = mapOf(0f to DismissValue.Default),
                thresholds = { _, _ -> FractionalThreshold(0.5f) }, onAnswerSelectionChanged = { picked += it.content.answerId },
                onCloseClick = {}, onSignUpClick = {},
            )
        }

        // Index 3 is the fourth clickable node. Expecting star-4 means the five stars are the
        // first clickable nodes, in order, which holds here with the close and share buttons
        // turned off.
        compose.onAllNodes(hasClickAction())[3].performClick()
        compose.mainClock.advanceTimeBy(500)

        assertEquals(listOf("star-4"), picked)
    }

    @Test
    fun sliderCardReportsTheValueChosen() {
        val steps = listOf(answer("s-0", "Never"), answer("s-1", "Sometimes"), answer("s-2", "Always"))
        val buff = voteable(Lifecycle.POLL, AnswerInterface.DISCRETE_SLIDER, steps).transform(BuffStatus.QUESTION) as SliderBuffCompiled
        show(buff) { b, answers ->
            SliderComponent(
                buffHorizontalAlignment = HorizontalAlignment.RIGHT, buff = b, answers = answers, displayTimes = null,
                showHeader = true, isBuffEnabled = true, showCloseButton = false, dismissState = rememberDismissState(),
                anchors = mapOf(0f to DismissValue.Default), thresholds = { _, _ -> FractionalThreshold(0.5f) },
                onItemSelected = { picked += it.content.answerId }, onCloseClick = {},
            )
        }

        // Setting progress to 2 should select s-2, the third step when the steps are counted from
        // 0 in answer order.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))

            .performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        compose.mainClock.advanceTimeBy(500)

        assertEquals(listOf("s-2"), picked)
    }

    @Test
    fun announcementButtonTextLongerThanItsLimitIsCutToItAndEllipsized() {
        // The text is 95 characters long, so the card should show its first 80 characters, ending
        // in "card, m", followed by three dots.
        val buttonText = "Read the whole match report of tonight's final with every goal and every card, minute by minute"
        // Gson fills the announcement response straight from JSON, with one English content entry
        // that holds the link and the long button text.
        val buff = Gson().fromJson(
            """{"localisations":["en"],"gameId":"game-1","announcementId":"an-1",
               "author":{"localisations":[{"localisation":"en","text":"Studio"}]},
               "content":{"localisations":[{"localisation":"en","text":"Half time","linkUrl":"https://news.example/final",
               "buttonText":"$buttonText","titleText":"Report"}]},
               "displayDurationSeconds":10,"isReplayable":false}""",
            AnnouncementBuffResponse::class.java
        ).transform() as AnnouncementBuffCompiled
        show(buff) { b, _ ->
            AnnouncementComponent(
                buffHorizontalAlignment = HorizontalAlignment.RIGHT, buff = b, displayTimes = null, showHeader = true,
                showCloseButton = false, showShare = false, dismissState = rememberDismissState(),
                anchors = mapOf(0f to DismissValue.Default), thresholds = { _, _ -> FractionalThreshold(0.5f) },
                onCloseClick = {}, onLinkClick = { picked += it },
            )
        }

        // Tapping the shortened button should still report the content's full linkUrl.
        compose.onNodeWithText(buttonText.take(80) + "...").assertExists().performClick()
        compose.mainClock.advanceTimeBy(500)

        assertEquals(listOf("https://news.example/final"), picked)
    }
}
