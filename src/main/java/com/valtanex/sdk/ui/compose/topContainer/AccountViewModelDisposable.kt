/*
 * Wraps an AccountViewModel as a Compose disposable result whose dispose() calls the model's
 * onCleared().
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.DisposableEffectResult
import com.valtanex.sdk.ui.account.AccountViewModel

internal class AccountViewModelDisposable(val model: AccountViewModel) : DisposableEffectResult {

    override fun dispose() {
        model.onCleared()
    }
}
