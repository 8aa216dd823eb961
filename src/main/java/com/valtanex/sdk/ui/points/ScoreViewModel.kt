/*
 * Exposes the signed-in user's account and the point total to the UI as LiveData, converting the
 * repositories' streams with asLiveData. A fresh account request is launched as soon as the view
 * model is built.
 */
package com.valtanex.sdk.ui.points

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.score.ScoreRepository

import base.BaseViewModel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class ScoreViewModel(
    private val workDispatcher: CoroutineDispatcher,
    private val accountRepository: AccountRepository,
    scoreRepository: ScoreRepository
) : BaseViewModel() {
    private val user: LiveData<AuthUser> = accountRepository.getUser().asLiveData()
    /**
     * Derived from the user stream, so it emits again whenever a new AuthUser arrives.
     */
    val account: LiveData<AuthUserAccount?> = user.map { it.account }
    val points: LiveData<Int> = scoreRepository.points.asLiveData()

    init {
        refreshAccount()
    }

    /**
     * Runs on workDispatcher inside viewModelScope, so the request is cancelled when the view
     * model is cleared; it can be called again to refresh.
     */
    fun refreshAccount() = viewModelScope.launch(workDispatcher) {
        accountRepository.requestAccount()
    }
}
