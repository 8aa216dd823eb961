/*
 * Exposes the expanded flag of a shared mutable state as a no-argument function.
 */
package com.valtanex.sdk.ui.compose.buff.question

import androidx.compose.runtime.MutableState

private class ExpandedProvider(private val state: MutableState<Boolean>) : () -> Boolean {
  override fun invoke(): Boolean = state.isExpanded
}
