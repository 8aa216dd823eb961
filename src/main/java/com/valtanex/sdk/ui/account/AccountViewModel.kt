/*
 * Connects account screens to the account and auth repositories. It exposes the user's account as
 * a flow, starts account fetches, and runs email sign-in, sign-out and profile edits on
 * workDispatcher. Each action reports back through callbacks that are switched onto
 * Dispatchers.Main. Failures are passed to ErrorLogger before the error callback is called, and
 * all work is launched in the inherited scope.
 */
package com.valtanex.sdk.ui.account

import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.extensions.reason
import logging.ErrorLogger
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AccountViewModel(
    private val workDispatcher: CoroutineDispatcher,
    private val userDataStore: UserDataStore,
    private val accountRepository: AccountRepository,
    private val authRepository: AuthRepository,
) : BaseViewModel() {

    /**
     * Built once per view model, so every caller of getAccountFlow shares this definition. Each
     * user the repository emits is reduced to its account field, which may be null.
     */
    private val accountFlow: Flow<AuthUserAccount?> = accountRepository.getUser().map {
        it.account
    }

    fun getAccountFlow() = accountFlow

    /**
     * Launched without workDispatcher, so it runs on the scope's own dispatcher. The returned Job
     * lets callers cancel or join the request.
     */
    fun requestAccount(refresh: Boolean = false) = scope.launch {
        accountRepository.requestAccount(refresh)
    }

    fun requestOneTimePassword(email: String, onSuccess: () -> Unit, onError: (error: Throwable) -> Unit) {
        scope.launch(workDispatcher) {
            // The when covers both result types, so exactly one callback runs per call.
            when (val result = authRepository.signInUsingEmail(email)) {
                is CompletableDataResult.Success -> withContext(Dispatchers.Main) {
                    onSuccess()
                }
                is CompletableDataResult.Failure -> {
                    // The reason is logged on the work dispatcher before switching threads, so the
                    // log entry always comes before onError runs.
                    ErrorLogger.e(result.reason)
                    withContext(Dispatchers.Main) {
                        onError(result.error)
                    }
                }
            }
        }
    }

    fun signOut(callback: () -> Unit) {
        scope.launch(workDispatcher) {
            // The callback is called only after clearUserData has returned.
            userDataStore.clearUserData()
            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    /**
     * Both callbacks are optional, so a failure with no onError is only logged.
     */
    fun updateDisplayName(displayName: String, onSuccess: (() -> Unit)? = null, onError: ((error: Throwable) -> Unit)? = null) {
        scope.launch(workDispatcher) {
            when (val result = accountRepository.updateDisplayName(displayName)) {
                is CompletableDataResult.Success -> withContext(Dispatchers.Main) {
                    onSuccess?.invoke()
                }
                is CompletableDataResult.Failure -> {
                    ErrorLogger.e(result.reason)
                    withContext(Dispatchers.Main) {
                        onError?.invoke(result.error)
                    }
                }
            }
        }
    }

    fun updateEmail(email: String, oneTimePassword: String, onSuccess: () -> Unit, onError: (error: Throwable) -> Unit) {
        scope.launch(workDispatcher) {
            when (val result = accountRepository.updateEmail(email, oneTimePassword)) {
                is CompletableDataResult.Success -> withContext(Dispatchers.Main) {
                    onSuccess()
                }
                is CompletableDataResult.Failure -> {
                    ErrorLogger.e(result.reason)
                    withContext(Dispatchers.Main) {
                        onError(result.error)
                    }
                }
            }
        }
    }
}
