/*
 * Composes two children inside a constraint layout: a Layout that holds the reactions panel in a
 * padded Box, and a floating reactions box constrained against that Layout's reference. The panel
 * gets zIndex 1 and the floating box zIndex 0, so the panel draws on top. The scope's helper hash
 * is read before reset and compared after both children are constrained, so onPositionChanged
 * fires only when this pass changed it.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.H
import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valtanex.sdk.domain.model.DirectionConfig
import com.valtanex.sdk.models.config.SignUpConfig
import com.valtanex.sdk.ui.compose.conditionalElse
import reactionmodel.AvailableReactionItem

/** Content of the reactions constraint layout: the reactions panel and the floating reactions box. */
internal class ReactionsConstraintLayoutLambda(
    private val scope: ConstraintLayoutScope,
    private val onPositionChanged: Function0<Unit>,
    private val direction: DirectionConfig,
    private val reactions: Map<*, *>,
    private val onReactionFinished: Function1<*, Unit>,
    private val showSignUp: Boolean,
    private val height: Dp,
    private val availableReaction: AvailableReactionItem,
    private val flag: Boolean,
    private val onSignUp: Function0<Unit>,
    private val onClose: Function0<Unit>,
    private val onReact: Function1<*, Unit>,
    private val signUpConfig: State<SignUpConfig>,
    private val density: Density,
    private val animatable: Animatable<*, *>,
    private val sizeState: MutableState<*>,
) {

    /**
     * Makes the instance callable as a composable lambda; each recomposition repeats the reset,
     * reference creation and both children in the same order.
     */
    @Composable
    operator fun invoke() {
        // Captured before reset so the final check can tell whether this composition changed the
        // scope's helpers.
        val changed = scope.helpersHashCode
        scope.reset()
        val scope1 = scope
        // The first reference constrains the panel's Layout; the second constrains the floating
        // box, whose constraints are built from the first.
        val (reactionsRef, floatingBoxRef) = scope1.createRefs()
        // 16 dp is passed as the first and third padding arguments and is subtracted twice from
        // the panel height.
        val f = 16.0f
        val f2 = Dp(f)
        Layout(
            modifier = with(scope1) {
                Modifier.H().zIndex(1.0f).constrainAs(
                    reactionsRef,
                    `ReactionsKt$Reactions$2$1$2`(density, flag, animatable)
                )
            },
            measurePolicy = `ReactionsKt$Reactions$2$1$3`(sizeState),
            content = {
                Box(modifier = Modifier.n(f2, Dp(6f), f2, Dp(f))) {
                    // The height passed down is height minus twice 16 dp, so a 200 dp height
                    // leaves 168 dp. Reading signUpConfig.value here makes a change to that state
                    // recompose this call.
                    ReactionsPanel(
                        Modifier.H(),
                        showSignUp,
                        signUpConfig.value,
                        height - f2 * 2,
                        availableReaction.reactions,
                        flag,
                        remember(onSignUp) { `ReactionsKt$Reactions$2$1$1$1$1$1`(onSignUp) },
                        onClose,
                        onReact
                    )
                }
            }
        )
        // The floating box's base modifier is chosen only by whether direction is HORIZONTAL.
        val modifier2 = conditionalElse(
            Modifier,
            direction == DirectionConfig.HORIZONTAL,
            `ReactionsKt$Reactions$2$1$4`.c,
            `ReactionsKt$Reactions$2$1$5`.c
        )
        // zIndex 0 keeps the floating box beneath the panel, which uses zIndex 1.
        val modifier1 = modifier2.zIndex(0.0f)
        // Keyed on direction and reactionsRef, so the constraint object is rebuilt only when the
        // direction changes or a new reference is created.
        val constraints = remember(direction, reactionsRef) {
            `ReactionsKt$Reactions$2$1$6$1`(direction, reactionsRef)
        }
        val modifier3 = with(scope1) { modifier1.constrainAs(floatingBoxRef, constraints) }
        // The reactions map and onReactionFinished are passed through to the floating box
        // unchanged.
        ReactionsFloatingBox(modifier3, reactions, direction, onReactionFinished)
        // Helpers created during composition require the constraints to be rebuilt
        if (scope.helpersHashCode != changed) {
            onPositionChanged.invoke()
        }
    }

}
