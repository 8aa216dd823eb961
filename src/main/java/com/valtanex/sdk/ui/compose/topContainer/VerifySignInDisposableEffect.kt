/*
 * Body for DisposableEffect that does no setup and returns a result that calls
 * AccountViewModel.onCleared() when the effect leaves composition or its keys change.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.valtanex.sdk.ui.account.AccountViewModel

internal class VerifySignInDisposableEffect(
    val model: AccountViewModel,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return AccountViewModelDisposable(model)
    }
}
