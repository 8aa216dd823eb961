/*
 * Adapts an AvatarsViewModel to Compose disposal by calling its onCleared when the effect is
 * disposed.
 */
package com.valtanex.sdk.ui.compose.topContainer.account

import androidx.compose.runtime.DisposableEffectResult
import com.valtanex.sdk.ui.account.AvatarsViewModel

internal class AvatarsViewModelDisposer(private val model: AvatarsViewModel) : DisposableEffectResult {
    override fun dispose() {
        model.onCleared()
    }
}
