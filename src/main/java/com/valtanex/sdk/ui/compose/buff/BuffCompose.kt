/*
 * Renders the one buff card that BuffsViewModel holds now, or the QR screen instead while one is
 * requested. It reads several LiveData sources as Compose state and returns early until a display
 * state and a compiled buff exist. For stream-winner buffs it also waits for the leaderboard
 * standings. It then builds the buff's localised content and picks the matching card component.
 * Per-buff state (fade alpha, answered, share requested) is keyed on the buff, so it resets
 * whenever a new buff arrives. Answer, close and share callbacks go through handler objects back
 * to the view models and the host.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valtanex.sdk.ui.compose.buff

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ThresholdConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.buffs.data.QuestionBuffCompiled
import com.valtanex.sdk.ui.buffs.data.RatingBuffCompiled
import com.valtanex.sdk.ui.buffs.data.SliderBuffCompiled
import com.valtanex.sdk.ui.buffs.data.StreamWinnerBuffCompiled
import com.valtanex.sdk.ui.compose.buff.announcement.AnnouncementComponent
import com.valtanex.sdk.ui.compose.buff.qr.QRComponent
import com.valtanex.sdk.ui.compose.buff.question.QuestionComponent
import com.valtanex.sdk.ui.compose.buff.rating.RatingComponent
import com.valtanex.sdk.ui.compose.buff.slider.SliderComponent
import com.valtanex.sdk.ui.compose.buff.streamwinner.StreamWinnersComponent
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import kotlinx.coroutines.launch

/**
 * Shows the buff the BuffsViewModel currently displays, with the card that fits its type (or the QR
 * code while one is shown), and hands the viewer's answers, closing and sharing back to the view
 * models.
 */
@Composable
internal fun BuffCompose(
    buffsViewModel: BuffsViewModel,
    leaderBoardViewModel: LeaderBoardViewModel,
    settingsViewModel: SettingsViewModel,
    authViewModel: AuthViewModel,
    streamViewModel: StreamViewModel,
    buffsHorizontalAlignmentState: State<HorizontalAlignment>,
    shareIsVisibleState: State<Boolean>,
    onSignInClicked: () -> Unit,
    onEmailEditRequested: () -> Unit,
    onFriendsPageRequested: () -> Unit,
    onLanguagesPageRequested: () -> Unit,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onClose: (() -> Unit)?,
    onShare: ((Bitmap, String) -> Unit)?,
) {
    val context = LocalContext.current
    val qrState by buffsViewModel.showQrState.observeAsState()
    // A shown QR takes the whole slot: no buff card is composed, and the observers below are not
    // reached in this composition.
    qrState?.takeIf { it.show }?.let { qr ->
        QRComponent(qr.qrData, qr.taglines)
        return
    }
    val displayState by buffsViewModel.displayState.observeAsState()
    val timer by buffsViewModel.timerValue.observeAsState()
    // Falls back to DEFAULT_LANGUAGE until the settings LiveData emits.
    val language by settingsViewModel.defaultLanguage.observeAsState(DEFAULT_LANGUAGE)
    val signUpConfig by streamViewModel.signUpConfig.observeAsState()
    // These two returns leave the slot empty until the view model supplies a display state with a
    // compiled buff.
    val state = displayState ?: return
    val buff = state.buffCompiled ?: return

    val scope = rememberCoroutineScope()
    // Starts fully opaque. The close animation drives this value, and the Box below applies it.
    val alpha = remember(buff) { Animatable(1f) }
    // Set once the viewer has answered the buff shown.
    val answered = remember(buff) { mutableStateOf(false) }
    // The share chip is hidden while a shot of the card is taken for sharing.
    val shareRequested = remember(buff) { mutableStateOf(false) }
    // The share chip shows only when the host allows it and no share of this buff is under way.
    // For example, host true and requested true gives hidden.
    val showShare = shareIsVisibleState.value && !shareRequested.value
    val onShareClick = { shareRequested.value = true }
    // Null when the host gave no share callback. Otherwise it drops a null bitmap and passes a
    // real one, with its text, to the host.
    val onBitmapShared: ((Bitmap?, String) -> Unit)? = onShare?.let { share ->
        { bitmap, text -> bitmap?.let { share(it, text) } }
    }
    // fromUser is passed to CloseBuffAnimation. The host's onClose runs only after the animation's
    // call returns, inside the composition's scope, so leaving the composition cancels both.
    val onCloseClick: (Boolean) -> Unit = { fromUser ->
        scope.launch {
            CloseBuffAnimation(alpha, buffsViewModel, fromUser)()
            onClose?.invoke()
        }
    }
    // Guests get the sign-up pill text, or an empty string when the config has none. Signed-in
    // viewers get null, which the rating card also takes as results already seen.
    val signUpText = if (authViewModel.isGuest.value) signUpConfig?.signUpMessages?.get()?.buffInfoPill.orEmpty() else null
    val alignment = buffsHorizontalAlignmentState.value

    if (buff is StreamWinnerBuffCompiled) {
        val standings by leaderBoardViewModel.standings.observeAsState()
        // Keyed on the buff, so the refresh runs once per buff rather than on every recomposition.
        LaunchedEffect(buff) { LeaderBoardRefreshTask(leaderBoardViewModel)() }
        val leaderboard = standings?.leaderBoards?.firstOrNull()?.leaderboard
        // The card is built once, so it waits for the standings it shows.
        val winners = leaderboard?.let { standings?.leaderboardsStandings?.get(it.id) } ?: return
        // Runs on every recomposition, before any component reads the buff, with the first
        // leaderboard's winners and its name.
        buff.buildWithParams(buff.createParams(language, winners, leaderboard.name))
    } else {
        // Other buffs are built from the content found for the current language, with the second
        // argument passed as true.
        buff.buildWithParams(buff.findLocalised(language, true))
    }
    // Answers updated by the view model take precedence over the buff's own compiled options. With
    // neither, the list is empty, and the slider card then draws nothing.
    val answers = state.updatedAnswers ?: buff.compiledOptions().orEmpty()
    // A buff stops taking input once the view model marks it not editable or the viewer has
    // answered here. The question and rating cards use this value, while the slider card is
    // enabled by state.editable alone.
    val isOpen = state.editable && !answered.value

    // The alpha wraps the whole card, so the close fade works the same for every buff type.
    Box(modifier = Modifier.alpha(alpha.value)) {
        // The answer handlers also set answered. The stream-winner card shares through
        // ShareCheckOutResultsHandler instead of ShareLetsBuffNowHandler.
        when (buff) {
            is QuestionBuffCompiled -> QuestionComponent(
                buffHorizontalAlignment = alignment,
                buff = buff,
                answers = answers,
                displayTimes = timer,
                showHeader = state.displayTimer,
                showFooter = state.displayTimer,
                showCloseButton = state.displayClose,
                showShare = showShare,
                bonusPoints = state.bonusPoints,
                isClosed = !isOpen,
                isAnimated = buff.requireCompiled().shouldAnimate,
                signUpText = signUpText,
                dismissState = dismissState,
                anchors = anchors,
                thresholds = thresholds,
                onAnswerClick = SelectAnswerHandler(buffsViewModel, answered),
                onCloseClick = onCloseClick,
                onSignUpClick = onSignInClicked,
                onShare = onShareClick,
                onBitmap = ShareLetsBuffNowHandler(onBitmapShared, context),
            )

            is RatingBuffCompiled -> RatingComponent(
                buffHorizontalAlignment = alignment,
                buff = buff,
                ratings = answers,
                displayTimes = timer,
                showHeader = state.displayTimer,
                showFooter = state.displayTimer,
                showCloseButton = state.displayClose,
                showShare = showShare,
                bonusPoints = state.bonusPoints,
                isOpen = isOpen,
                isResultsSeen = signUpText == null,
                signUpText = signUpText,
                dismissState = dismissState,
                anchors = anchors,
                thresholds = thresholds,
                onAnswerSelectionChanged = SelectAnswerByIdHandler(buffsViewModel, answered),
                onCloseClick = onCloseClick,
                onSignUpClick = onSignInClicked,
                onShare = onShareClick,
                onBitmap = ShareLetsBuffNowHandler(onBitmapShared, context),
            )

            is SliderBuffCompiled -> SliderComponent(
                buffHorizontalAlignment = alignment,
                buff = buff,
                answers = answers,
                displayTimes = timer,
                showHeader = state.displayTimer,
                isBuffEnabled = state.editable,
                showCloseButton = state.displayClose,
                dismissState = dismissState,
                anchors = anchors,
                thresholds = thresholds,
                onItemSelected = SelectSliderAnswerHandler(buffsViewModel, answered),
                onCloseClick = onCloseClick,
                showShare = showShare,
                onShare = onShareClick,
                onBitmap = ShareLetsBuffNowHandler(onBitmapShared, context),
            )

            is AnnouncementBuffCompiled -> AnnouncementComponent(
                buffHorizontalAlignment = alignment,
                buff = buff,
                displayTimes = timer,
                showHeader = state.displayTimer,
                showCloseButton = state.displayClose,
                showShare = showShare,
                dismissState = dismissState,
                anchors = anchors,
                thresholds = thresholds,
                onCloseClick = onCloseClick,
                onLinkClick = { url -> buffsViewModel.openUrl(url, context) },
                onShare = onShareClick,
                onBitmap = ShareLetsBuffNowHandler(onBitmapShared, context),
            )

            is StreamWinnerBuffCompiled -> StreamWinnersComponent(
                buffHorizontalAlignment = alignment,
                buff = buff,
                displayTimes = timer,
                language = language,
                showHeader = state.displayTimer,
                showCloseButton = state.displayClose,
                isAnimated = true,
                dismissState = dismissState,
                anchors = anchors,
                showShare = showShare,
                thresholds = thresholds,
                onCloseClick = onCloseClick,
                onShare = onShareClick,
                onBitmap = ShareCheckOutResultsHandler(onBitmapShared, context),
            )
        }
    }
}

/**
 * Language of the buffs until the viewer's settings are loaded.
 */
private const val DEFAULT_LANGUAGE = "en"
