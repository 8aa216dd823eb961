/*
 * Builds the Compose overlay for one stream. decorLambda supplies a full-screen translucent
 * backdrop. ComposeDecorView takes the stream-scoped view models, the view's position and
 * visibility states and its callbacks, and wires them into the points deck, the snooze bubble, the
 * buff cards and the reactions layer. One bottom-sheet navigator and nav controller serve both the
 * top container and the routes that cards ask for through onRoute. isMenuOpen, the only mutable
 * state passed in, is shared by the deck's reaction click handler and the reactions layer. On a
 * second screen, blurredBuff is handed to the capture callback and read by the background and the
 * bottom bar.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.navigation.compose.rememberNavController
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.compose.reactions.ReactionUiModel
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.notifications.NotificationsViewModel
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.BottomSheetNavigator
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController

/**
 * A full-size box in the floating panel's transparent backdrop colour. On a second screen it is
 * drawn first inside the captured tree and is also passed as the before slot of the bitmap
 * background.
 */
internal val decorLambda: @Composable () -> Unit = @Composable {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BuffTheme.colors.floatingPanel.transparentBackDrop)
    )
}

/**
 * The overlay of one stream. On a player it places the points deck with the top container's
 * navigation (leaderboard, friends, profile, settings), the snooze bubble, the buff cards and the
 * reactions at the positions the view's states give. On a second screen the top container fills
 * the screen, and while a buff is shown a blurred capture of it lies under the card.
 */
@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalLayoutApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun ComposeDecorView(
    decorView: ComposeDecorView,
    streamId: String,
    isSecondScreen: Boolean,
    qrContent: String?,
    buffsViewModel: BuffsViewModel,
    leaderboardsViewModel: LeaderBoardViewModel,
    scoreViewModel: ScoreViewModel,
    settingsViewModel: SettingsViewModel,
    groupViewModel: GroupViewModel,
    notificationsViewModel: NotificationsViewModel,
    streamViewModel: StreamViewModel,
    isVisible: State<Boolean>,
    buffsOffset: State<PercentageMargins>,
    buffsHorizontalAlignment: State<HorizontalAlignment>,
    buffsVerticalAlignment: State<VerticalAlignment>,
    contentHorizontalAlignment: State<HorizontalAlignment>,
    contentVerticalAlignment: State<VerticalAlignment>,
    isContentVisible: State<Boolean>,
    contentOffset: State<PercentageMargins>,
    isTrayVisible: State<Boolean>,
    scoreTrayState: State<BoxState>,
    isSharing: State<Boolean>,
    isShareVisible: State<Boolean>,
    onChangeScoreTrayState: (BoxState) -> Unit,
    onChangeTrayState: () -> Unit,
    isMenuOpen: MutableState<Boolean>,
    isLeaderboardDraggable: Boolean,
    calculatePosition: (Offset, IntSize, Float, Float) -> Unit,
    saveLeaderboardDraggablePosition: () -> Unit,
    onBackPressed: (() -> Unit)?,
    onStartSharing: () -> Unit,
    onEndSharing: (Bitmap?, String, Boolean) -> Unit,
) {
    // Both are used only by ComposeDecorBitmapCallback, so they matter only on a second screen.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Sheets of the top container (confirmations, pickers) may always be opened and closed.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = ComposeDecorSheetStateChange()
    )
    // Keyed on sheetState, so the navigator is rebuilt only when a new sheet state is made. The
    // nav controller is built on it so that sheet routes open in this sheet, and both are passed
    // to the player and the second-screen branches.
    val bottomSheetNavigator = remember(sheetState) { BottomSheetNavigator(sheetState) }
    val navController = rememberNavController(bottomSheetNavigator)
    // The same stream-scoped instance the view initialises.
    val authViewModel: AuthViewModel = remember(streamId) {
        // Keyed on streamId, so a new stream fetches the instance from that stream's Koin scope.
        // The scope must already exist, because getScope does not create it.
        decorView.getKoin().getScope(streamId).get<AuthViewModel>(parameters = streamScopeParameters(streamId))
    }
    // Kept as a State rather than a delegate: it is passed on as a State, and its current value
    // keys the second-screen capture effect.
    val displayState = buffsViewModel.displayState.observeAsState()
    val reactionsSettings by streamViewModel.reactions.observeAsState()
    val reactionItems by streamViewModel.reactionItems.observeAsState()
    val settings by settingsViewModel.uiStateData.observeAsState()
    // Maps each reaction to the time in milliseconds at which it was added. Because it is a
    // snapshot map, changes recompose the reactions layer. A reaction equal to one already present
    // replaces that entry's time instead of adding a new entry.
    val shownReactions = remember { mutableStateMapOf<ReactionUiModel, Long>() }
    // Null until a capture is stored; any non-null value makes the bottom bar skip its blur.
    val blurredBuff = remember { mutableStateOf<Bitmap?>(null) }
    val captureController = rememberCaptureController()

    // Enabled only when a callback is given; without one, back presses fall through to other
    // handlers.
    BackHandler(enabled = onBackPressed != null) { onBackPressed?.invoke() }

    // Reactions sent on the stream fly over the overlay from the moment they arrive.
    LaunchedEffect(reactionItems) {
        // Reruns each time the observed list changes. It only adds or re-stamps entries; nothing
        // in this file removes them.
        reactionItems?.forEach { shownReactions[it] = System.currentTimeMillis() }
    }

    // A route asked for from a card opens the top container there.
    val onRoute: (String) -> Unit = { route ->
        onChangeScoreTrayState(BoxState.Expanded)
        navController.navigate(route)
    }

    // Built once and used by both branches: laid over the bitmap background on a second screen and
    // called directly on a player. this is the receiving BoxScope. showShareButton reads
    // isShareVisible.value during composition, so a change to it recomposes the cards.
    val buffsContent: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit = {
        ComposeDecorBuffsContent(
            scope = this,
            buffsViewModel = buffsViewModel,
            leaderBoardViewModel = leaderboardsViewModel,
            settingsViewModel = settingsViewModel,
            authViewModel = authViewModel,
            streamViewModel = streamViewModel,
            isVisible = isVisible,
            margins = buffsOffset,
            horizontalAlignment = buffsHorizontalAlignment,
            verticalAlignment = buffsVerticalAlignment,
            shareIsVisible = isShareVisible,
            showShareButton = isShareVisible.value,
            onRoute = onRoute,
            streamId = streamId,
            onClose = { buffsViewModel.closeBuff() },
            onEndSharing = onEndSharing
        ).Content()
    }

    // The branch content and the reactions layer form one BoxScope lambda for
    // ComposeDecorDecorateContent, whose Content() renders it. The reactions layer therefore
    // appears on both players and second screens.
    ComposeDecorDecorateContent {
        if (isSecondScreen) {
            // While a buff is shown the screen under it is captured once and kept blurred.
            LaunchedEffect(displayState.value) {
                // Keyed on displayState.value, so it reruns whenever the buffs view model shows
                // something new. It receives the same bitmap holder that the capture callback and
                // the background use.
                clearBitmapUnlessCompiled(displayState, captureController, blurredBuff)
            }
            // The capturable tree is the background, decorLambda the before slot and buffsContent
            // the overlay; the after slot stays empty.
            ComposeDecorBitmapBackground(
                background = {
                    Capturable(
                        controller = captureController,
                        onCaptured = ComposeDecorBitmapCallback(coroutineScope, context, blurredBuff)
                    ) {
                        Box(Modifier.fillMaxSize()) {
                            decorLambda()
                            // Blur is skipped once a capture exists or while sharing. availability
                            // is isContentVisible, the same flag that gates the deck on a player.
                            ComposeDecorBottomBarContent(
                                scope = this,
                                skipBlur = blurredBuff.value != null || isSharing.value,
                                component = decorView,
                                qrContent = qrContent,
                                navController = navController,
                                availability = isContentVisible,
                                navigator = bottomSheetNavigator,
                                model = scoreViewModel,
                                streamId = streamId,
                                onBitmap = onEndSharing,
                                displayState = displayState
                            ).Content()
                        }
                    }
                },
                bitmap = blurredBuff,
                before = decorLambda,
                overlay = buffsContent,
                after = {}
            ).Content()
        } else {
            // On a player, the deck and the snooze bubble need isContentVisible, while the buff
            // cards are composed regardless and apply isVisible themselves.
            if (isContentVisible.value) {
                // showPendingReactionsView is false when the reactions settings are null or
                // inactive. The IME visibility is read on each composition. onShareImage forwards
                // to onEndSharing with false as the third argument.
                PointsAndBottomBarNavigation(
                    component = decorView,
                    streamId = streamId,
                    navController = navController,
                    bottomSheetNavigator = bottomSheetNavigator,
                    scoreViewModel = scoreViewModel,
                    groupViewModel = groupViewModel,
                    streamViewModel = streamViewModel,
                    contentHorizontalAlignmentState = contentHorizontalAlignment,
                    contentVerticalAlignmentState = contentVerticalAlignment,
                    decorMarginsState = contentOffset,
                    pointsVisibilityState = isTrayVisible,
                    pointsBoxState = scoreTrayState,
                    showLabels = true,
                    isPreview = false,
                    isFullScreen = false,
                    showPendingReactionsView = reactionsSettings?.isActive == true,
                    isKeyboardVisible = WindowInsets.isImeVisible,
                    onReactionClicked = ComposeDecorToggle(isMenuOpen),
                    onPendingAnimatorClick = onChangeTrayState,
                    isDraggable = isLeaderboardDraggable,
                    onDrag = calculatePosition,
                    onDragEnd = saveLeaderboardDraggablePosition,
                    onShareImage = { bitmap, title -> onEndSharing(bitmap, title, false) }
                )
                // Placed by the same content alignment and offset as the deck.
                Snooze(notificationsViewModel, contentHorizontalAlignment, contentOffset)
            }
            // Called after the deck and the snooze bubble, so the cards draw above them in this
            // Box.
            buffsContent()
        }
        // Reactions count as enabled while the settings, the user settings or the flag is still
        // null. Drawn last, this layer lies above all the others.
        with(
            ComposeDecorReactionsContent(
                authViewModel = authViewModel,
                streamViewModel = streamViewModel,
                reactionsEnabled = settings?.userSettings?.isReactionsEnabled ?: true,
                availableReaction = reactionsSettings,
                reactions = shownReactions,
                onRoute = onRoute,
                state = isMenuOpen
            )
        ) { Content() }
    }.Content()
}
