/*
 * Lays out a points deck and a bottom-bar navigation panel inside a parent box, both anchored to
 * one corner chosen from alignment state. PointsAndBottomBarNavigation reads the alignment,
 * margin, visibility and box-state holders, measures the available space in pixels, resolves the
 * percentage margins, and places the two animated wrappers with ConstraintLayout. The bar is
 * stacked against the deck on the side away from the anchored screen edge, and both scale in and
 * out from that same corner. The deck can report drag deltas, together with sizes, to the caller.
 * The bar's share action captures the bar as a bitmap and passes it to onShareImage along with a
 * localized string.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.getString2
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.compose.score.PointsDeck
import com.valtanex.sdk.ui.compose.topContainer.BottomBarNavigation
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import dev.shreyaspatil.capturable.Capturable
import dev.shreyaspatil.capturable.controller.rememberCaptureController
import org.koin.core.component.KoinComponent

/**
 * Shows BottomBarNavigation with a scale animation inside a fixed-size box. showLabels is
 * forwarded as withGroups, the profile is always requested visible, and startDestination becomes
 * the start route.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun AnimatedBottomBarNavigation(
    modifier: Modifier = Modifier,
    visible: Boolean,
    transformOrigin: TransformOrigin,
    streamId: String,
    component: KoinComponent,
    navController: NavHostController,
    showLabels: Boolean,
    bottomSheetNavigator: BottomSheetNavigator,
    contentHorizontalAlignment: HorizontalAlignment,
    contentVerticalAlignment: VerticalAlignment,
    startDestination: String? = null,
    onGroupBadgeClicked: (() -> Unit)? = null,
    onShareClicked: (() -> Unit)? = null
) {
    // The width and height come from two dimension resources. Because enter and exit scale around
    // transformOrigin, passing a corner origin makes the bar grow out of, and shrink into, that
    // corner.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .width(dimensionResource(R.dimen.leader_board_container_width))
            .height(dimensionResource(R.dimen.leader_board_container_height)),
        enter = scaleIn(transformOrigin = transformOrigin),
        exit = scaleOut(transformOrigin = transformOrigin)
    ) {
        BottomBarNavigation(
            streamId = streamId,
            component = component,
            navController = navController,
            bottomSheetNavigator = bottomSheetNavigator,
            contentHorizontalAlignment = contentHorizontalAlignment,
            contentVerticalAlignment = contentVerticalAlignment,
            withGroups = showLabels,
            isProfileVisible = true,
            startRoute = startDestination
        )
    }
}

/**
 * Wraps PointsDeck in the same corner-pivoted scale animation. The caller's modifier carries the
 * constraints and any drag handling, so it goes on the animated container rather than on the deck
 * itself.
 */
@Composable
internal fun AnimatedPointsDeck(
    modifier: Modifier,
    visible: Boolean,
    transformOrigin: TransformOrigin,
    scoreViewModel: ScoreViewModel,
    streamViewModel: StreamViewModel,
    boxState: BoxState,
    onPendingAnimatorClick: (() -> Unit)?,
    isAlignedTop: Boolean,
    isPreview: Boolean,
    isFullScreen: Boolean,
    showPendingReactionsView: Boolean,
    isKeyboardVisible: Boolean,
    onReactionClicked: () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = scaleIn(transformOrigin = transformOrigin),
        exit = scaleOut(transformOrigin = transformOrigin)
    ) {
        // The arguments are positional, so their order must match PointsDeck's parameter list.
        // onPendingAnimatorClick goes last here even though it is an earlier parameter of this
        // function, so reordering either signature silently shifts values.
        PointsDeck(
            Modifier,
            scoreViewModel,
            streamViewModel,
            boxState,
            isAlignedTop,
            isPreview,
            isFullScreen,
            showPendingReactionsView,
            isKeyboardVisible,
            onReactionClicked,
            onPendingAnimatorClick
        )
    }
}

/**
 * Composes the deck and the bar over the whole box. Every State parameter is read inside
 * composition, so a change to alignment, margins, visibility or box state recomposes the layout
 * and moves or re-animates both pieces.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun BoxScope.PointsAndBottomBarNavigation(
    component: KoinComponent,
    streamId: String,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    scoreViewModel: ScoreViewModel,
    groupViewModel: GroupViewModel,
    streamViewModel: StreamViewModel,
    contentHorizontalAlignmentState: State<HorizontalAlignment>,
    contentVerticalAlignmentState: State<VerticalAlignment>,
    decorMarginsState: State<PercentageMargins>,
    pointsVisibilityState: State<Boolean>,
    pointsBoxState: State<BoxState>,
    showLabels: Boolean,
    isPreview: Boolean,
    isFullScreen: Boolean,
    showPendingReactionsView: Boolean,
    isKeyboardVisible: Boolean,
    onReactionClicked: () -> Unit,
    onPendingAnimatorClick: (() -> Unit)? = null,
    isDraggable: Boolean,
    onDrag: ((Offset, IntSize, Float, Float) -> Unit)? = null,
    onDragEnd: (() -> Unit)? = null,
    startDestination: String? = null,
    onGroupBadgeClicked: (() -> Unit)? = null,
    onShareImage: ((Bitmap?, String) -> Unit)? = null
) {
    val context = LocalContext.current

    // Mirror the horizontal alignment for right-to-left layouts
    val contentHorizontalAlignment = if (isRTL()) {
        contentHorizontalAlignmentState.value.reverse()
    } else {
        contentHorizontalAlignmentState.value
    }
    // Computed after RTL mirroring, so the pivot follows the side the content actually appears on.
    // For example, RIGHT and BOTTOM give TransformOrigin(1f, 1f), the bottom-right corner, while
    // any other pair uses 0f on the axes that are not RIGHT or BOTTOM.
    val transformOrigin = transformOriginFor(contentHorizontalAlignment, contentVerticalAlignmentState.value)

    // Held in state so the drag handler reads the latest container size through value. The
    // pointerInput block is keyed on pointsRef and is not restarted on resize, so a plain captured
    // Float would go stale.
    val widthPx = remember { mutableStateOf(0f) }
    val heightPx = remember { mutableStateOf(0f) }
    // Shared by the Capturable wrapper and the bar's share click, which triggers a capture whose
    // result arrives in onCaptured.
    val captureController = rememberCaptureController()

    // Keyed on Unit, so the group fetch runs once when this composable enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        groupViewModel.getGroups()
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
            // Written during composition from the BoxWithConstraints maximum size, converted with
            // the current density. For example, a 360dp width at density 3 gives 1080f.
            widthPx.value = with(LocalDensity.current) { this@BoxWithConstraints.maxWidth.toPx() }
            heightPx.value = with(LocalDensity.current) { this@BoxWithConstraints.maxHeight.toPx() }

            // The percentage margins are resolved against the measured pixel size and the current
            // alignment. Only the margins for the two anchored edges are used below.
            val margins = decorMarginsState.value.dp(
                contentHorizontalAlignment,
                contentVerticalAlignmentState.value,
                widthPx.value,
                heightPx.value
            )

            val (pointsRef, bottomBarRef) = createRefs()

            // Only one vertical and one horizontal edge is constrained, so the deck keeps its own
            // size and hugs one corner. Any vertical value other than BOTTOM anchors to the top,
            // and any horizontal value other than RIGHT anchors to the start; for example, BOTTOM
            // with RIGHT uses margins.bottom and margins.end.
            var pointsModifier = Modifier.constrainAs(pointsRef) {
                if (contentVerticalAlignmentState.value == VerticalAlignment.BOTTOM) {
                    bottom.linkTo(parent.bottom, margins.bottom)
                } else {
                    top.linkTo(parent.top, margins.top)
                }
                if (contentHorizontalAlignment == HorizontalAlignment.RIGHT) {
                    end.linkTo(parent.end, margins.end)
                } else {
                    start.linkTo(parent.start, margins.start)
                }
            }
            // The drag detector is attached only when dragging is enabled. Each move is consumed
            // so enclosing handlers do not also act on it. onDrag receives the drag delta, the
            // deck's own measured size from the pointer scope, and the container's pixel width and
            // height. onDragEnd fires once the gesture finishes.
            if (isDraggable) {
                pointsModifier = pointsModifier.then(
                    Modifier.pointerInput(pointsRef) {
                        detectDragGestures(
                            onDragEnd = { onDragEnd?.invoke() }
                        ) { change, dragAmount ->
                            change.consume()
                            onDrag?.invoke(dragAmount, size, widthPx.value, heightPx.value)
                        }
                    }
                )
            }

            // isAlignedTop is true only for VerticalAlignment.TOP; a BOTTOM alignment passes
            // false.
            AnimatedPointsDeck(
                pointsModifier,
                pointsVisibilityState.value,
                transformOrigin,
                scoreViewModel,
                streamViewModel,
                pointsBoxState.value,
                onPendingAnimatorClick,
                contentVerticalAlignmentState.value == VerticalAlignment.TOP,
                isPreview,
                isFullScreen,
                showPendingReactionsView,
                isKeyboardVisible,
                onReactionClicked
            )

            // The bottom bar sits next to the points deck
            val bottomBarModifier = Modifier.constrainAs(bottomBarRef) {
                // The bar links to the deck, not to the parent, so it follows the deck wherever
                // margins or drags place it, touching it with no gap. With BOTTOM it sits above
                // the deck; otherwise it sits below. Its matching horizontal edge lines up with
                // the deck's.
                if (contentVerticalAlignmentState.value == VerticalAlignment.BOTTOM) {
                    bottom.linkTo(pointsRef.top)
                } else {
                    top.linkTo(pointsRef.bottom)
                }
                if (contentHorizontalAlignment == HorizontalAlignment.RIGHT) {
                    end.linkTo(pointsRef.end)
                } else {
                    start.linkTo(pointsRef.start)
                }
            }

            // The bottom bar is captured as an image when sharing
            Capturable(
                controller = captureController,
                modifier = bottomBarModifier,
                onCaptured = { bitmap, _ ->
                    onShareImage?.invoke(
                        bitmap?.asAndroidBitmap(),
                        context.getString2(R.string.socialShare_topTheLeague)
                    )
                }
            ) {
                // The bar is shown only while the points box state is Expanded. Pressing share
                // captures this wrapped content, and the resulting bitmap, converted to an Android
                // Bitmap and possibly null, is sent to onShareImage with the
                // socialShare_topTheLeague string.
                AnimatedBottomBarNavigation(
                    visible = pointsBoxState.value == BoxState.Expanded,
                    transformOrigin = transformOrigin,
                    streamId = streamId,
                    component = component,
                    navController = navController,
                    showLabels = showLabels,
                    bottomSheetNavigator = bottomSheetNavigator,
                    contentHorizontalAlignment = contentHorizontalAlignment,
                    contentVerticalAlignment = contentVerticalAlignmentState.value,
                    startDestination = startDestination,
                    onGroupBadgeClicked = onGroupBadgeClicked,
                    onShareClicked = { captureController.capture() }
                )
            }
        }
    }
}

/**
 * The corner the deck and the bar are anchored to, as the origin they scale from.
 */
private fun transformOriginFor(
    horizontalAlignment: HorizontalAlignment,
    verticalAlignment: VerticalAlignment
) = TransformOrigin(
    if (horizontalAlignment == HorizontalAlignment.RIGHT) 1f else 0f,
    if (verticalAlignment == VerticalAlignment.BOTTOM) 1f else 0f
)
