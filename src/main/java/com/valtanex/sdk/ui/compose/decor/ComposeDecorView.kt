/*
 * Hosts the stream overlay as a single ComposeView inside a FrameLayout and bridges imperative
 * calls from the host view into Compose state. The public and internal setters write MutableState
 * fields or forward to stream-scoped view models, and the composable tree set up in init reads
 * that state and calls back into this view. Callbacks from the tree recompute the draggable
 * content's alignment and percentage offset, save it through the stream view model, or hand a
 * captured bitmap to a background coroutine. That coroutine lays it out in a share card and opens
 * the system share chooser on the main thread. The coroutine scope lives until the view is
 * detached from the window.
 */
package com.valtanex.sdk.ui.compose.decor

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.R
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.deleteStreamScope
import com.valtanex.sdk.common.extensions.injectStreamScoped
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.themes.ThemeData
import com.valtanex.sdk.ui.BuffView
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.decor.BoxState.Collapsed
import com.valtanex.sdk.ui.compose.decor.BoxState.Expanded
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.notifications.NotificationsViewModel
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Each constructor argument is kept for use later: streamId keys the injected view models, theme
 * is pushed into the stream view model, and the rest are passed to the composable tree.
 */
@SuppressLint("ViewConstructor")
internal class ComposeDecorView(
    context: Context,
    streamId: String,
    private val screenId: String?,
    private val isSecondScreen: Boolean,
    private val qrContent: String?,
    private val theme: ThemeData
) : FrameLayout(context), BuffKoinComponent {

    /**
     * Injected from the global SDK component, so it does not depend on the stream.
     */
    private val analytics: Analytics by KoinSDKComponent.inject()

    /**
     * Every view model here is resolved lazily from the scope tied to streamId, so views built
     * with the same id get the same instances until clearState deletes that scope.
     */
    private val buffsViewModel: BuffsViewModel by injectStreamScoped(streamId)
    private val leaderBoardViewModel: LeaderBoardViewModel by injectStreamScoped(streamId)
    private val scoreViewModel: ScoreViewModel by injectStreamScoped(streamId)
    private val settingsViewModel: SettingsViewModel by injectStreamScoped(streamId)
    private val streamViewModel: StreamViewModel by injectStreamScoped(streamId)
    private val notificationsViewModel: NotificationsViewModel by injectStreamScoped(streamId)
    private val groupViewModel: GroupViewModel by injectStreamScoped(streamId)
    private val authViewModel: AuthViewModel by injectStreamScoped(streamId)

    /**
     * These states are the only channel from the setters below into the composable tree. Writing
     * any of them recomposes the parts that read it.
     */
    private val isVisible = mutableStateOf(true)
    /**
     * Starts at 0% on both axes. Offsets are percentages of the parent size measured from the
     * current alignment edge, not pixels.
     */
    private val buffsOffset = mutableStateOf(PercentageMargins(0f, 0f))
    private val buffsHorizontalAlignment = mutableStateOf(HorizontalAlignment.LEFT)
    private val buffsVerticalAlignment = mutableStateOf(VerticalAlignment.BOTTOM)
    private val contentHorizontalAlignment = mutableStateOf(HorizontalAlignment.RIGHT)
    private val contentVerticalAlignment = mutableStateOf(VerticalAlignment.TOP)
    private val isContentVisible = mutableStateOf(true)
    private val contentOffset = mutableStateOf(PercentageMargins(0f, 0f))
    private val isTrayVisible = mutableStateOf(true)
    /**
     * Collapsed and Expanded are switched by onChangeTrayState, onBackPressed, collapse and
     * onTouchEvent.
     */
    private val scoreTrayState = mutableStateOf<BoxState>(Collapsed)
    private val isLeaderboardDraggable = mutableStateOf(false)
    private val isMenuOpen = mutableStateOf(false)
    private val isSharing = mutableStateOf(false)
    private val isShareVisible  = mutableStateOf(true)

    /**
     * Composition is tied to a lifecycle owner when one can be found. When none is found the
     * ComposeView keeps its default disposal strategy.
     */
    private val composeView =  ComposeView(context).apply {
        // Branch order matters because the SDK wrapper is itself a ContextWrapper. The generic
        // ContextWrapper branch looks only one level down, at baseContext.
        val lifecycleOwner = when (context) {
            is BuffView.LifecycleContextWrapper -> context.lifecycleOwner
            is ContextWrapper -> context.baseContext as? LifecycleOwner
            is LifecycleOwner -> context
            else -> null
        }

        lifecycleOwner?.let {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(it)
            )
        }
    }

    /**
     * SupervisorJob keeps one failed share coroutine from cancelling the scope for later shares.
     * Work runs on Dispatchers.Default until it switches to Main explicitly.
     */
    private var job: Job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Default)

    init {
        // Runs before setContent, so ThemeWrapper sees the passed theme on the first composition.
        streamViewModel.updateTheme(theme)
        addView(composeView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))
        composeView.setContent {
             ThemeWrapper(themeDataObservable = streamViewModel.theme)  {
                 // Bar colours are only set in second-screen mode. Otherwise the host app's system
                 // bars are left as they are.
                 if (isSecondScreen) {
                     setStatusBarColor()
                 }
                 // Built on every recomposition and only used as the back handler while the tray
                 // is expanded.
                 val collapseScoreTray = { scoreTrayState.value = Collapsed }
                 // Reading scoreTrayState.value and isLeaderboardDraggable.value here subscribes
                 // this content to them. When the tray state changes, onBackPressed switches
                 // between null and collapseScoreTray. The calculatePosition callback feeds the
                 // current content alignments into calculatePosition and writes all three content
                 // states back. saveLeaderboardDraggablePosition stores the current content offset
                 // and alignments together with whether the device is in portrait, so each
                 // orientation can keep its own position.
                 ComposeDecorView(
                     decorView = this@ComposeDecorView,
                     streamId = streamId,
                     isSecondScreen = isSecondScreen,
                     qrContent = qrContent,
                     buffsViewModel = buffsViewModel,
                     leaderboardsViewModel = leaderBoardViewModel,
                     scoreViewModel = scoreViewModel,
                     settingsViewModel = settingsViewModel,
                     groupViewModel = groupViewModel,
                     notificationsViewModel = notificationsViewModel,
                     streamViewModel = streamViewModel,
                     isVisible = isVisible,
                     buffsOffset = buffsOffset,
                     buffsHorizontalAlignment = buffsHorizontalAlignment,
                     buffsVerticalAlignment = buffsVerticalAlignment,
                     contentHorizontalAlignment = contentHorizontalAlignment,
                     contentVerticalAlignment = contentVerticalAlignment,
                     isContentVisible = isContentVisible,
                     contentOffset = contentOffset,
                     isTrayVisible = isTrayVisible,
                     scoreTrayState = scoreTrayState,
                     isSharing = isSharing,
                     isShareVisible = isShareVisible,
                     onChangeScoreTrayState = { boxState ->
                         scoreTrayState.value = boxState
                     },
                     onChangeTrayState = {
                         scoreTrayState.value = scoreTrayState.value.opposite()
                         if (scoreTrayState.value == Expanded) {
                             // Logged only when the toggle expands the tray, not when it collapses
                             // it.
                             analytics.add("menu.shown")
                         }
                     },
                     isMenuOpen = isMenuOpen,
                     isLeaderboardDraggable = isLeaderboardDraggable.value,
                     calculatePosition = { brx, tly, screenWidth, screenHeight ->
                         val position = calculatePosition(
                             brx,
                             tly,
                             screenWidth,
                             screenHeight,
                             contentHorizontalAlignment.value,
                             contentVerticalAlignment.value
                         )
                         contentHorizontalAlignment.value = position.horizontalAlignment
                         contentVerticalAlignment.value = position.verticalAlignment
                         contentOffset.value = position.percentageMargins
                     },
                     saveLeaderboardDraggablePosition = {
                         streamViewModel.saveManualPositionConfig(
                             contentOffset.value,
                             context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT,
                             contentHorizontalAlignment.value,
                             contentVerticalAlignment.value
                         )
                     },
                     onBackPressed = if (scoreTrayState.value == Collapsed) null else collapseScoreTray,
                     onStartSharing = {
                        isSharing.value = true
                        isShareVisible.value = false
                     },
                     onEndSharing = { bitmap, title, isHorizontal ->
                         isSharing.value = false
                         isShareVisible.value = true
                         bitmap?.let { scope.launch { shareContent(it, title, isHorizontal) } }
                    }
                 )
             }
        }
    }

    /**
     * Converts a horizontal drag delta in pixels into a new percentage offset and alignment.
     * Example with parentWidth 1000, containerWidth 200, LEFT alignment, current offset 10% and
     * delta +650: 650/1000 adds 65%, giving 75%, which stays within the clamp range 0..80. The
     * margin on the opposite side is (100-75)/100*1000 = 250, minus 200, which is 5%. If the dimen
     * resolves below 250px, the alignment flips to RIGHT with 5%.
     */
    private fun calculateHorizontalPosition(
        horizontalAlignment: HorizontalAlignment,
        parentWidth: Float,
        containerWidth: Int,
        horizontalOffset: Float
    ): Pair<Float, HorizontalAlignment> {
        // Bails out before any division, with a 0% offset and the alignment unchanged.
        if (parentWidth.isInfinite() || parentWidth.isNaN()) {
            // Handle Invalid parent width values
            return Pair(0f, horizontalAlignment)
        }
        // For RIGHT alignment the offset grows leftward, so a positive x delta must shrink it.
        val containerOffset = if (horizontalAlignment == HorizontalAlignment.LEFT) {
            horizontalOffset
        } else {
            // if horizontal alignment is not left it is right
            -horizontalOffset
        }
        val normalizedOffsetX = containerOffset / parentWidth
        // The delta is added to the stored content offset, not to an argument, so this depends on
        // contentOffset holding the value from before the drag.
        val actualPercentageX = contentOffset.value.horizontalOffset + (normalizedOffsetX * 100f)
        // The upper bound keeps the whole container inside the parent. If the container is wider
        // than the parent, the bound is negative.
        val percentageValue = actualPercentageX.coerceIn(
            0f,
            ((1 - (containerWidth / parentWidth)) * 100f)
        )
        val leaderBoardContainerWidth =
            context.resources.getDimension(R.dimen.leader_board_container_width)
        // Despite its name, this is the pixel span from the far edge of the parent back to the
        // container's near edge. The container width is subtracted on the next line to get the gap
        // beyond the container.
        val distanceWidthFromRight = (100 - percentageValue) / 100 * parentWidth
        val distanceWidthFromLeft = (distanceWidthFromRight - containerWidth) / parentWidth * 100
        // The flip happens only when the remaining span on the current side is narrower than the
        // leaderboard dimension and the span measured from the other side still fits it.
        return if (distanceWidthFromRight < leaderBoardContainerWidth
            && (parentWidth - (distanceWidthFromLeft / 100) * parentWidth) >= leaderBoardContainerWidth
        ) {
            // reverse() switches to the opposite edge. The returned percentage is then the
            // container's margin from that edge, so the container stays where it was on screen.
            Pair(distanceWidthFromLeft, horizontalAlignment.reverse())
        } else {
            // if leaderBoard fits in the parent view port maintain the same alignment and offset
            Pair(percentageValue, horizontalAlignment)
        }
    }

    /**
     * Mirrors the horizontal calculation for the y axis, with TOP playing the role of LEFT.
     * Example with parentHeight 2000, containerHeight 400, TOP alignment and a resulting offset of
     * 70% (inside the 0..80 clamp): the gap below is 30% of 2000 = 600, minus 400, which is 200px
     * or 10%. If the dimen is above 200px and the check on the next lines holds, the result is
     * BOTTOM with 10%.
     */
    private fun calculateVerticalPosition(
        verticalAlignment: VerticalAlignment,
        parentHeight: Float,
        containerHeight: Int,
        verticalOffset: Float
    ): Pair<Float, VerticalAlignment> {
        // Same early exit as horizontally, for heights that cannot be divided by.
        if (parentHeight.isInfinite() || parentHeight.isNaN()) {
            // Handle Invalid parent height values
            return Pair(0f, verticalAlignment)
        }
        val containerOffset = if (verticalAlignment == VerticalAlignment.TOP) {
            verticalOffset
        } else {
            // if vertical alignment is not top it is bottom
            -verticalOffset
        }
        val normalizedOffsetY = containerOffset / parentHeight
        val actualPercentageY = contentOffset.value.verticalOffset + (normalizedOffsetY * 100f)
        val percentageValue = actualPercentageY.coerceIn(
            0f,
            ((1 - (containerHeight.toFloat() / parentHeight)) * 100f)
        )
        val leaderBoardContainerHeight =
            context.resources.getDimension(R.dimen.leader_board_container_height)
        // Unlike the horizontal version, the container height is subtracted here. The comparison
        // below therefore tests the free gap beyond the container against the leaderboard height.
        val distanceHeightFromBottom = (100 - percentageValue) / 100 * parentHeight - containerHeight
        val distanceHeightFromTop = distanceHeightFromBottom / parentHeight * 100
        return if (distanceHeightFromBottom < leaderBoardContainerHeight
            && (parentHeight - (distanceHeightFromTop / 100) * parentHeight) >= leaderBoardContainerHeight
        ) {
            Pair(distanceHeightFromTop, verticalAlignment.reverse())
        } else {
            // if leaderBoard fits in the parent view port maintain the same alignment and offset
            Pair(percentageValue, verticalAlignment)
        }
    }

    /**
     * brx supplies the pixel drag deltas (x and y) and tly supplies the container size. Each axis
     * is solved on its own, so a drag can flip one alignment without the other. In init the
     * alignment arguments are the current content alignments.
     */
    private fun calculatePosition(brx: Offset, tly: IntSize, screenWidth: Float, screenHeight: Float, buffsHorizontalAlignment: HorizontalAlignment, buffsVerticalAlignment: VerticalAlignment): ContentPlacement {
        val horizontalPosition = calculateHorizontalPosition(buffsHorizontalAlignment, screenWidth, tly.width, brx.x)
        val verticalPosition = calculateVerticalPosition(buffsVerticalAlignment, screenHeight, tly.height, brx.y)
        val (percentageX, horizontalAlignment) = horizontalPosition
        val (percentageY, verticalAlignment) = verticalPosition
        return ContentPlacement(
            horizontalAlignment = horizontalAlignment,
            verticalAlignment = verticalAlignment,
            percentageMargins = PercentageMargins(percentageX, percentageY)
        )
    }

    /**
     * Clears the view models of this stream. If any onCleared throws, the rest of the list is
     * skipped and the exception is only logged. The Koin stream scope is deleted only when a
     * summary is passed.
     */
    fun clearState(streamSummary: StreamSummary?) {
        try {
            buffsViewModel.onCleared()
            streamViewModel.onCleared()
            leaderBoardViewModel.onCleared()
            scoreViewModel.onCleared()
            settingsViewModel.onCleared()
            notificationsViewModel.onCleared()
            groupViewModel.onCleared()
            authViewModel.onCleared()
        } catch (e: Exception) {
            AppLog.e(e.stackTraceToString())
        }
        // Deleting the scope means the next injectStreamScoped call for this stream creates fresh
        // view models.
        if (streamSummary != null)deleteStreamScope(streamSummary)
    }

    /**
     * Only flips state. The composable tree decides what hiding removes, and the view itself stays
     * attached.
     */
    fun hide() {
        isVisible.value = false
    }

    /**
     * Hides the content and forces the tray closed. It leaves isTrayVisible untouched, whereas
     * showContent sets both visibility flags back to true.
     */
    fun collapse() {
        isContentVisible.value = false
        scoreTrayState.value = Collapsed
    }

    /**
     * Starts the stream view models and mirrors the current configuration's layout direction onto
     * this view.
     */
    fun refreshStreamData(paused: Boolean, playTime: Long?) {
        buffsViewModel.initialize(paused, playTime, screenId)
        streamViewModel.start()
        authViewModel.init()
        layoutDirection = resources.configuration.layoutDirection
    }

    fun show() {
        isVisible.value = true
    }

    fun showContent() {
        isContentVisible.value = true
        isTrayVisible.value = true
    }

    /**
     * Toggles the flag. Callers cannot set an explicit open or closed value.
     */
    fun toggleMenu() {
        isMenuOpen.value = !isMenuOpen.value
    }

    internal fun setBuffsHorizontalAlignment(horizontalAlignment: HorizontalAlignment) {
        buffsHorizontalAlignment.value = horizontalAlignment
    }

    internal fun setBuffsVerticalAlignment(verticalAlignment: VerticalAlignment) {
        buffsVerticalAlignment.value = verticalAlignment
    }

    internal fun setContentHorizontalAlignment(horizontalAlignment: HorizontalAlignment) {
        contentHorizontalAlignment.value = horizontalAlignment
    }

    internal fun setContentVerticalAlignment(verticalAlignment: VerticalAlignment) {
        contentVerticalAlignment.value = verticalAlignment
    }

    internal fun setTimeSync(timeSync: Long) {
        buffsViewModel.syncTime(timeSync)
    }

    internal fun setVideoProgress(progress: Long) {
        buffsViewModel.reportVideoProgress(progress)
    }

    internal fun setBuffSoundVolume(volume: Int) {
        settingsViewModel.setVolume(volume)
    }

    internal fun setLeaderboardIsDraggable(draggable: Boolean) {
        isLeaderboardDraggable.value = draggable
    }

    /**
     * The first argument becomes the horizontal percentage and the second the vertical, matching
     * PercentageMargins(x, y) in calculatePosition.
     */
    fun setBuffsOffset(margins: Float, anotherMargin: Float = 0f) {
        buffsOffset.value = PercentageMargins(margins, anotherMargin)
    }

    /**
     * Calling this with no arguments resets the content to its alignment corner. It also changes
     * the base used by the next drag calculation.
     */
    fun setContentOffset(margins: Float = 0f, anotherMargin: Float = 0f) {
        contentOffset.value = PercentageMargins(margins, anotherMargin)
    }

    fun setBuffsIndex(index: Int) {
        buffsViewModel.startQrTimer(index)
    }

    fun applySettings(receiveBuffs: Boolean, receiveNotifications: Boolean) {
        settingsViewModel.snoozeBuffs(receiveBuffs, receiveNotifications)
    }

    /**
     * Composable so that rememberSystemUiController keeps one controller across recompositions. It
     * sets both status and navigation bars to the theme's navBar colour.
     */
    @Composable
    private fun setStatusBarColor() {
        val systemUiController = rememberSystemUiController()
        systemUiController.setSystemBarsColor(
            color = BuffTheme.colors.floatingPanel.navBar
        )
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a fixed file name in the cache directory,
     * overwriting the previous share. The authority packageName + ".provider" must match a
     * FileProvider declared by the host app, or getUriForFile throws. The read grant flag lets the
     * chosen app open the content URI. Any failure is printed and swallowed.
     */
    fun shareBitmap(context: Context, bitmap: Bitmap) {
        try {
            val cachePath = File(context.cacheDir, "shared_image.jpg")
            val stream = FileOutputStream(cachePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            stream.close()

            val contentUri: Uri = FileProvider.getUriForFile(
                context, context.packageName + ".provider", cachePath
            )

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, contentUri)
                type = "image/jpeg"
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            // startActivity is called with whatever context is passed in. shareContent calls this
            // on the main dispatcher.
            context.startActivity(Intent.createChooser(shareIntent, "Share image using"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the scope's Default dispatcher. It inflates a share card off-screen, sizes the image
     * from the card's guidelines, renders the card into a new bitmap, then shares it on Main. Any
     * exception is logged and no chooser is shown.
     */
    private suspend fun shareContent(bitmap: Bitmap, title: String, isHorizontal: Boolean) {
        try {
            val context = context
            val density = context.resources.displayMetrics.density
            // Horizontal cards use fixed pixel sizes, vertical cards scale with the screen density
            val width = (if (isHorizontal) 858 else 480 * density).toInt()
            // Vertical example at density 2.0: 480*2 by 858*2 gives a 960x1716 card. Horizontal
            // cards are always 858x480.
            val height = (if (isHorizontal) 480 else 858 * density).toInt()
            // Aspect ratio of the captured bitmap, used so the scaled image keeps its proportions.
            val imageRatio = bitmap.width.toFloat() / bitmap.height.toFloat()

            val view = LayoutInflater
                .from(context)
                .inflate(
                    if (isHorizontal) R.layout.view_social_share_horizontal else R.layout.view_social_share_vertical,
                    null,
                    false
                )

            // Set the measured dimensions for the root view
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // This first pass lays out the card at its final size before the guideline-based image
            // size is set.
            view.layout(0, 0, width, height)

            // Get the guidelines and calculate the image placement
            val topGuideline = view.findViewById<Guideline>(R.id.topGuideline)
            val bottomGuideline =
                view.findViewById<Guideline>(R.id.bottomGuideline)
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            val titleView = view.findViewById<TextView>(R.id.titleTextView)

            // The guide percents come from the layout params as fractions of the parent height, so
            // they are available without relying on measured positions.
            val topGuidePercent =
                (topGuideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent
            val bottomGuidePercent =
                (bottomGuideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent

            // Example for a horizontal card with guides at 0.2 and 0.8: 480*0.6 = 288px high. A
            // 1600x900 bitmap (ratio about 1.78) then gets width 512.
            val imageHeight = (height.toFloat() * (bottomGuidePercent - topGuidePercent)).roundToInt()
            val imageWidth = (imageRatio * imageHeight).roundToInt()

            // Set the ImageView size based on guidelines
            val imageLayoutParams = imageView.layoutParams
            imageLayoutParams.width = imageWidth
            imageLayoutParams.height = imageHeight
            // The title size is a fraction of card height in raw pixels. A horizontal card gets
            // 480*0.066, about 31.7px.
            val titleSize = if (isHorizontal) 0.066f else 0.028f
            imageView.setImageBitmap(bitmap)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * titleSize)
            titleView.text = title
            // The layout params were changed after the first pass, so the card has to be measured
            // and laid out again before drawing.
            view.requestLayout()

            // Measure and lay out again with the adjusted image size
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // Must happen before draw, otherwise the canvas would show the first-pass sizes.
            view.layout(0, 0, width, height)

            // Draw the view into a bitmap
            val finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(finalBitmap)
            // Draws the whole view tree into the ARGB_8888 bitmap created just above.
            view.draw(canvas)

            // Activity launch and view mutation are moved onto the main thread.
            withContext(Dispatchers.Main) {
                // Share the bitmap
                shareBitmap(context, finalBitmap)
                // Drops the image view's reference to the source bitmap once sharing has started.
                imageView.setImageBitmap(null)
            }
        } catch (e: Exception) {
            AppLog.e(e.stackTraceToString())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the scope and its share coroutines. The scope is never recreated, so shares
        // launched after this do not run.
        scope.cancel()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A press anywhere that reaches this view while the tray is expanded only collapses it.
        // Returning true consumes the rest of that gesture.
        if (event?.action == MotionEvent.ACTION_DOWN && scoreTrayState.value == Expanded) {
            scoreTrayState.value = scoreTrayState.value.opposite()
            return true
        }
        // Pass the event to the super implementation
        return super.onTouchEvent(event)
    }
}
