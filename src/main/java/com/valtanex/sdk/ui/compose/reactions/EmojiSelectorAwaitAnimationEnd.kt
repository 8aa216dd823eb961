package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Yields the current thread for as long as [animatable] is running.
 */
internal class EmojiSelectorAwaitAnimationEnd(
  private val animatable: Animatable<Float, AnimationVector1D>
) : (Long) -> Unit {

  private fun awaitAnimationEnd(frameTime: Long) {
    // Blocks the calling thread, yielding on each check, until the animatable reports it is no
    // longer running.
    while (animatable.isRunning) Thread.yield()
  }

  /**
   * The frame time is passed through but not read; this returns only once the animation has
   * stopped running.
   */
  override fun invoke(p1: Long) = awaitAnimationEnd(p1)
}
