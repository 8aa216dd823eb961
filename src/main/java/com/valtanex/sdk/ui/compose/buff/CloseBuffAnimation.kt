/*
 * A suspending close step for a buff: it animates a float down to zero and then asks the view
 * model to close the buff.
 */
package com.valtanex.sdk.ui.compose.buff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.valtanex.sdk.ui.buffs.BuffsViewModel

internal class CloseBuffAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val viewModel: BuffsViewModel,
    private val fromUser: Boolean
) {
    suspend operator fun invoke() {
        // Fade out before the buff is closed
        animatable.animateTo(0f, tween(700))
        // This runs only after animateTo returns, once the 700 ms tween has finished. If the
        // coroutine is cancelled during the fade, animateTo throws and closeBuff is skipped.
        viewModel.closeBuff(fromUser)
    }
}
