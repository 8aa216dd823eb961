/*
 * Holds a three-axis rotation that can be diffed, interpolated and animated. determineDelta and
 * updateAnimation form a pair: a delta taken from two Flips is scaled by progress and added back
 * onto a base Flip, while updateTransition animates each axis separately through
 * animateFloatTransition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

class Flip(
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
) : AnimatedProp<Flip> {

    /**
     * Subtracts axis by axis, this minus other, so to.determineDelta(from) yields the change from
     * from to to.
     */
    override fun determineDelta(other: Flip): Flip =
        Flip(
            rotationX - other.rotationX,
            rotationY - other.rotationY,
            rotationZ - other.rotationZ,
        )

    /**
     * Adds the scaled delta onto this Flip: base rotationX 0, delta 90 and fraction 0.5 give 45.
     */
    override fun updateAnimation(delta: Flip, fraction: Float): Flip =
        Flip(
            delta.rotationX * fraction + rotationX,
            delta.rotationY * fraction + rotationY,
            delta.rotationZ * fraction + rotationZ,
        )

    @Composable
    override fun updateTransition(animator: TargetPropMeta<Flip>, transitionState: PropTransitionState<Flip>): Flip {
        // One Float spec, mapped once, is reused for all three axes.
        val spec = animator.spec.mapOutput<Float>().outputSpec
        // Each axis starts from this Flip's rotation, heads to animator.to's, and reads only its
        // own component of the transition value.
        return Flip(
            animateFloatTransition(
                rotationX,
                animator.title,
                spec,
                PropTransitionState(
                    transitionState.transition,
                    transitionState.progress,
                    transitionState.value.rotationX
                ),
                animator.to.rotationX
            ),
            animateFloatTransition(
                rotationY,
                animator.title,
                spec,
                PropTransitionState(
                    transitionState.transition,
                    transitionState.progress,
                    transitionState.value.rotationY
                ),
                animator.to.rotationY
            ),
            animateFloatTransition(
                rotationZ,
                animator.title,
                spec,
                PropTransitionState(
                    transitionState.transition,
                    transitionState.progress,
                    transitionState.value.rotationZ
                ),
                animator.to.rotationZ
            ),
        )
    }
}
