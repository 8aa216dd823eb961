/*
 * Animates a width and height in Dp, like Reveal but with no offsets. The delta and interpolation
 * methods serve GenericProp.Animator. updateTransition serves GenericProp.Transition by animating
 * each dimension with animateDpTransition on one shared Transition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class Size(
    val width: Dp,
    val height: Dp,
) : AnimatedProp<Size> {
    /**
     * It is called as to.determineDelta(from), so a target width of 200.dp against 50.dp gives a
     * delta of 150.dp.
     */
    override fun determineDelta(other: Size): Size {
        return Size(
            width = (width - other.width),
            height = (height - other.height)
        )
    }

    /**
     * Each dimension goes through addScaled with its matching delta and the same progress, so
     * width and height move together.
     */
    override fun updateAnimation(delta: Size, progress: Float): Size {
        return Size(
            width = this.width.addScaled(delta.width, progress),
            height = this.height.addScaled(delta.height, progress)
        )
    }

    @Composable
    override fun updateTransition(
        animator: TargetPropMeta<Size>,
        transitionState: PropTransitionState<Size>,
    ): Size {
        // Only a Dp output spec is needed because both fields are Dp.
        val dpSpec = animator.spec.mapOutput<Dp>().outputSpec
        return Size(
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
