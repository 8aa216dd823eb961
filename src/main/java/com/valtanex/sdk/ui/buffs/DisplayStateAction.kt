/*
 * Wraps the view model's display-state handling as a no-argument callback.
 */
package com.valtanex.sdk.ui.buffs

internal class DisplayStateAction(private val model: BuffsViewModel) : () -> Unit {
    override fun invoke() {
        model.handleDisplayState()
    }
}
