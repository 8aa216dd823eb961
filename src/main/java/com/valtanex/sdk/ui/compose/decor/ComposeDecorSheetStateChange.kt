/*
 * Sheet state-change check that returns true, allowing every modal bottom sheet transition.
 */
package com.valtanex.sdk.ui.compose.decor

import androidx.compose.material.ModalBottomSheetValue

internal class ComposeDecorSheetStateChange : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return true
    }
}
