/*
 * Provides two ways to animate a Dp between meta.from and meta.to, both driven by a 0-to-1
 * progress Animatable from createVectorAnimation. Animator interpolates the Dp directly from that
 * progress, while Transition also feeds the progress into a Compose Transition and delegates to
 * animateDpTransition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DpProp {

    object Animator : TargetPropInitializer<Dp> {
        @Composable
        fun animateDp(meta: TargetPropMeta<Dp>): Float {
            // Distance to cover in raw dp units, e.g. from 4.dp to 10.dp gives 6f.
            val delta = (meta.to - meta.from).value
            val animatable = createVectorAnimation(spec = meta.spec)
            return meta.from.value.addScaled(delta, animatable.value)
        }

        @Composable
        override fun animated(meta: TargetPropMeta<Dp>): Dp {
            return animateDp(meta).dp
        }
    }

    object Transition : TargetPropInitializer<Dp> {
        @Composable
        fun animateDpByTransition(meta: TargetPropMeta<Dp>): Dp {
            val animatable = createVectorAnimation(spec = meta.spec)
            val transition = updateTransition(
                when (animatable.value) {
                    // Progress of exactly 0 or 1 marks the two ends; any other value, such as 0.4,
                    // counts as ANIMATE.
                    0f -> PropAnimState.IDLE
                    1f -> PropAnimState.DISPLAY
                    else -> PropAnimState.ANIMATE
                },
                meta.title,
            )
            // The transition state carries the delta (meta.to - meta.from), not the target itself.
            return animateDpTransition(
                meta.from,
                meta.title,
                meta.spec.outputSpec,
                PropTransitionState(transition, animatable.value, meta.to - meta.from),
                meta.to,
            )
        }

        @Composable
        override fun animated(meta: TargetPropMeta<Dp>): Dp {
            return animateDpByTransition(meta)

        }
    }

    /**
     * Animator is the default, so Transition is used only when chosen explicitly.
     */
    val animator: TargetPropInitializer<Dp>
        get() = Animator

}
