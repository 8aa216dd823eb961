/*
 * Wraps onClick as a no-argument callback that calls it unchanged on each invoke.
 */
package com.valtanex.sdk.ui.compose.reactions

/**
 * Delegates to [onClick].
 */
internal class EmojiSelectorPrimaryClick(
  private val onClick: () -> Unit
) : () -> Unit {

  override fun invoke() = invokeAction()

  private fun invokeAction() = onClick()
}
