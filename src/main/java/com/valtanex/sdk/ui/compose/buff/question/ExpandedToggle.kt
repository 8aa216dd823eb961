/*
 * Flips the expanded flag held in a shared mutable state each time it is invoked.
 */
package com.valtanex.sdk.ui.compose.buff.question

import androidx.compose.runtime.MutableState

private class ExpandedToggle(private val state: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    state.setExpanded(!state.isExpanded)
  }
}
