/*
 * Pairs two Flip values, back and front, into one animatable unit and forwards each AnimatedProp
 * operation to both halves. Delta and interpolation just recombine the per-side results.
 * updateTransition builds a child animator for each side from the matching parts of the parent's
 * from, to and current value, and shares its title, transition and progress so both sides move
 * together.
 */
package com.valtanex.sdk.ui.compose.buff.common.card

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.compose.animation.AnimatedProp
import com.valtanex.sdk.ui.compose.animation.Flip
import com.valtanex.sdk.ui.compose.animation.GenericProp
import com.valtanex.sdk.ui.compose.animation.PropTransitionState
import com.valtanex.sdk.ui.compose.animation.TargetPropMeta

class FlipSpec(
    val back: Flip,
    val front: Flip
) : AnimatedProp<FlipSpec> {

    /**
     * Computes the delta separately for back and front through Flip.determineDelta; no value
     * crosses between the sides.
     */
    override fun determineDelta(other: FlipSpec): FlipSpec = FlipSpec(
        back = back.determineDelta(other.back),
        front = front.determineDelta(other.front)
    )

    /**
     * Applies one fraction to both sides, so back and front are always sampled at the same point
     * of the animation.
     */
    override fun updateAnimation(delta: FlipSpec, fraction: Float): FlipSpec = FlipSpec(
        back = back.updateAnimation(delta.back, fraction),
        front = front.updateAnimation(delta.front, fraction)
    )

    /**
     * The parent spec is converted with mapOutput for each side, and a GenericProp.Animator is
     * passed as the initializer of each child meta.
     */
    @Composable
    override fun updateTransition(
        animator: TargetPropMeta<FlipSpec>,
        transitionState: PropTransitionState<FlipSpec>
    ): FlipSpec = FlipSpec(
        back = back.updateTransition(
            TargetPropMeta.create(
                title = animator.title,
                from = animator.from.back,
                to = animator.to.back,
                animationSpec = animator.spec.mapOutput(),
                initializer = GenericProp.Animator()
            ),
            PropTransitionState(
                transition = transitionState.transition,
                progress = transitionState.progress,
                value = transitionState.value.back
            )
        ),
        front = front.updateTransition(
            TargetPropMeta.create(
                title = animator.title,
                from = animator.from.front,
                to = animator.to.front,
                animationSpec = animator.spec.mapOutput(),
                initializer = GenericProp.Animator()
            ),
            PropTransitionState(
                transition = transitionState.transition,
                progress = transitionState.progress,
                value = transitionState.value.front
            )
        )
    )
}
