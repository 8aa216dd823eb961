package com.valtanex.sdk.ui.compose.animation

/**
 * Keeps the transition and the progress, and replaces the value with the result of calling
 * transform once.
 */
fun <T, R> PropTransitionState<T>.mapValue(transform: (T) -> R): PropTransitionState<R> {
    return PropTransitionState(
        transition = transition,
        progress = progress,
        value = transform(value)
    )
}
