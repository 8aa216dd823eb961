/*
 * Animates one Float between the ends of a TargetPropMeta. Both initializers read a progress value
 * from createVectorAnimation. Animator turns it straight into a value by linear interpolation.
 * Transition also maps the progress onto a PropAnimState and passes the work to
 * animateFloatTransition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable

object FloatProp {

    /**
     * Callers that take the default get the linear Animator, not Transition.
     */
    fun defaultInitializer(): TargetPropInitializer<Float> {
        return Animator
    }

    object Animator : TargetPropInitializer<Float> {
        @Composable
        override fun animated(meta: TargetPropMeta<Float>): Float {
            val propDelta = meta.to - meta.from
            val action = createVectorAnimation(spec = meta.spec)
            val progress = action.value
            // From 10 to 30 at progress 0.25 this gives 20 * 0.25 + 10 = 15.
            return propDelta * progress + meta.from
        }

    }

    object Transition : TargetPropInitializer<Float> {

        @Composable
        override fun animated(meta: TargetPropMeta<Float>): Float {
            val action = createVectorAnimation(spec = meta.spec)
            val progress = action.value
            // The comparison is exact, so only a progress of exactly 0 or 1 gives IDLE or DISPLAY;
            // 0.999 still counts as ANIMATE.
            val animState = when (progress) {
                0f -> PropAnimState.IDLE
                1f -> PropAnimState.DISPLAY
                else -> PropAnimState.ANIMATE
            }
            val propDelta = meta.to - meta.from
            val transition = updateTransition(
                targetState = animState,
                label = meta.title
            )
            // The delta goes in the transition state's value, while the start and end values are
            // passed on their own.
            return animateFloatTransition(
                value = meta.from,
                title = meta.title,
                spec = meta.spec.outputSpec,
                transitionState = PropTransitionState(
                    transition,
                    progress,
                    propDelta,
                ),
                to = meta.to
            )
        }
    }
}
