/*
 * An effect result whose dispose does nothing, for effects that need no cleanup.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
