/*
 * Holds a Float offset on two axes plus a Dp width and height, and animates each of them
 * separately. determineDelta and updateAnimation give the linear path used by
 * GenericProp.Animator. updateTransition splits one PropTransitionState into four, one for each
 * field. All four share the same Transition and progress, so the fields move together.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

open class Reveal(
    val offsetX: Float,
    val offsetY: Float,
    val width: Dp,
    val height: Dp,
) : AnimatedProp<Reveal> {

    /**
     * Subtracts other from this field by field. It is called as to.determineDelta(from), so an
     * offsetX of 100 against 20 gives 80.
     */
    override fun determineDelta(other: Reveal): Reveal {
        return Reveal(
            offsetX = (offsetX - other.offsetX),
            offsetY = (offsetY - other.offsetY),
            width = (width - other.width),
            height = (height - other.height)
        )
    }

    /**
     * With offsetX 20, a delta of 80 and progress 0.5, offsetX becomes 60. Width and height go
     * through addScaled because they are Dp.
     */
    override fun updateAnimation(delta: Reveal, progress: Float): Reveal {
        return Reveal(
            offsetX = offsetX + delta.offsetX * progress,
            offsetY = offsetY + delta.offsetY * progress,
            width = this.width.addScaled(delta.width, progress),
            height = this.height.addScaled(delta.height, progress)
        )
    }

    @Composable
    override fun updateTransition(
        animator: TargetPropMeta<Reveal>,
        transitionState: PropTransitionState<Reveal>,
    ): Reveal {
        // Output specs for the Dp and the Float components
        val dpSpec = animator.spec.mapOutput<Dp>().outputSpec
        // The spec is retyped twice because the Float fields and the Dp fields need output specs
        // of different types.
        val floatSpec = animator.spec.mapOutput<Float>().outputSpec
        // Each field gets its start value from this, its end value from animator.to, and its own
        // part of the delta carried in transitionState.value.
        return Reveal(
            offsetX = animateFloatTransition(
                value = offsetX,
                title = animator.title,
                spec = floatSpec,
                transitionState = PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.offsetX
                ),
                to = animator.to.offsetX
            ),
            offsetY = animateFloatTransition(
                value = offsetY,
                title = animator.title,
                spec = floatSpec,
                transitionState = PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.offsetY
                ),
                to = animator.to.offsetY
            ),
            width = animateDpTransition(
                value = width,
                title = animator.title,
                spec = dpSpec,
                transitionState = PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.width
                ),
                to = animator.to.width
            ),
            height = animateDpTransition(
                value = height,
                title = animator.title,
                spec = dpSpec,
                transitionState = PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.height,
                ),
                to = animator.to.height
            )
        )
    }
}
