/*
 * Lets a prop of one type animate by reusing another prop's animator and transition state,
 * converting from, to and the current value through transform and mapping the spec's output type.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

/**
 * Animates this prop by mapping the animator and transition state of another prop through [transform].
 */
@Composable
inline fun <T : AnimatedProp<T>, R> AnimatedProp<R>.animateProp(
    animator: TargetPropMeta<T>,
    transitionState: PropTransitionState<T>,
    initializer: TargetPropInitializer<R>,
    transform: (T) -> R,
): R {
    // Progress and the Transition object pass through unchanged; only the transition value is
    // transformed.
    return updateTransition(
        TargetPropMeta.Companion.create(
            animator.title,
            transform(animator.from),
            transform(animator.to),
            animator.spec.mapOutput(),
            initializer,
        ),
        PropTransitionState(
            transitionState.transition,
            transitionState.progress,
            transform(transitionState.value)
        ),
    )
}
