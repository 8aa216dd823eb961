/*
 * Does the same job as FloatProp for any type that implements AnimatedProp, which supplies its own
 * delta, interpolation and transition logic. Animator interpolates in a single step from the
 * progress given by createVectorAnimation. Transition builds a Compose Transition over
 * PropAnimState from that same progress and passes it to the property's updateTransition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable

object GenericProp {

    /**
     * Returns a new Animator on each call, because a generic class cannot be a shared object.
     */
    fun <T : AnimatedProp<T>> defaultInitializer(): TargetPropInitializer<T> {
        return Animator()
    }

    class Animator<Property : AnimatedProp<Property>> : TargetPropInitializer<Property> {
        @Composable
        override fun animated(meta: TargetPropMeta<Property>): Property {
            // The delta is to minus from, so updateAnimation starts at from when progress is 0 and
            // reaches to when progress is 1.
            val propDelta = meta.to.determineDelta(meta.from)
            val animState = createVectorAnimation(spec = meta.spec)
            val progress = animState.value
            return meta.from.updateAnimation(
                propDelta, progress
            )
        }

    }

    class Transition<Property : AnimatedProp<Property>> : TargetPropInitializer<Property> {

        @Composable
        override fun animated(meta: TargetPropMeta<Property>): Property {
            val animState = createVectorAnimation(spec = meta.spec)
            val progress = animState.value
            val targetAnimState = when (progress) {
                0f -> PropAnimState.IDLE
                1f -> PropAnimState.DISPLAY
                else -> PropAnimState.ANIMATE
            }
            val propDelta = meta.to.determineDelta(meta.from)
            val transition = updateTransition(
                targetState = targetAnimState,
                label = meta.title
            )
            // The delta travels in the state's value; the target is read from meta.to.
            return meta.from.updateTransition(
                meta, PropTransitionState(
                    transition,
                    progress,
                    propDelta,
                )
            )
        }
    }
}
