/*
 * Wraps a no-argument callback so that an instance can be invoked directly as a function.
 */
package com.valtanex.sdk.ui.compose.score

internal class PointsDeckContentAction(
    private val action: () -> Unit
) : () -> Unit by action
