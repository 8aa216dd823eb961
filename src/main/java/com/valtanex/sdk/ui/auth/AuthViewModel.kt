/*
 * Runs the email sign-in flow for a Compose screen and exposes guest and passport flags as Compose
 * State. The flags are filled from the stored user data flow once init starts collecting it.
 * Sign-in and OTP checks run repository calls on the work dispatcher, log failures, and report
 * results through callbacks on the main thread. A successful sign-in can start a five-second
 * timeout. A later request or onCleared cancels that timeout.
 */
package com.valtanex.sdk.ui.auth

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.valtanex.sdk.common.TokenManager
import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.isGuest
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.extensions.reason

import logging.ErrorLogger

import base.BaseViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class AuthViewModel(
    private val workDispatcher: CoroutineDispatcher,
    private val userDataStore: UserDataStore,
    private val authRepository: AuthRepository,
    private val tokenManager: TokenManager
) : BaseViewModel() {

    private val mutableIsGuest = mutableStateOf(false)
    val isGuest: State<Boolean> = mutableIsGuest

    private val mutableHasPassport = mutableStateOf(false)
    val hasPassport: State<Boolean> = mutableHasPassport

    /**
     * Holds the pending timeout. Cancelling it before each new request and in onCleared keeps a
     * stale timeout from firing after the user has moved on.
     */
    var timerJob: Job? = null

    /**
     * Until this runs, both flags stay false. Each call starts another collector.
     */
    fun init() {
        scope.launch { observeUserData() }
    }

    private suspend fun observeUserData() {
        // An error in the flow is logged and ends collection, so the flags keep their last values.
        userDataStore.loadUserData()
            .catch { ex -> ErrorLogger.e(ex) }
            .collect(UserStateCollector(this))
    }

    // Waits five seconds, then calls back on the main thread.
    private fun runTimer(onTimeout: () -> Unit) {
        // Callers cancel the previous job before starting the request that leads here.
        timerJob = scope.launch(workDispatcher) {
            delay(5_000)
            withContext(Dispatchers.Main) {
                onTimeout()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
    }

    fun signInUsingEmail(
        email: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
        onTimeout: (() -> Unit)? = null
    ) {
        timerJob?.cancel()
        scope.launch(workDispatcher) {
            when (val result = authRepository.signInUsingEmail(email)) {
                is CompletableDataResult.Success -> {
                    withContext(Dispatchers.Main) {
                        onSuccess()
                        // apply makes the callback itself the receiver passed to runTimer. The
                        // timer counts from after onSuccess returns, not from the request.
                        onTimeout?.apply { runTimer(this) }
                    }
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

    fun verifyEmailOTP(
        email: String,
        oneTimePassword: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        timerJob?.cancel()
        scope.launch(workDispatcher) {
            when (val result = authRepository.verifyEmailOTP(email, oneTimePassword)) {
                is CompletableDataResult.Success -> {
                    withContext(Dispatchers.Main) {
                        // Clears the guest flag right away instead of waiting for the data store
                        // to emit. hasPassport is left unchanged.
                        mutableIsGuest.value = false
                        onSuccess()
                    }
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

    /**
     * Writes both flags straight into the model's private state on each stored user value.
     */
    private class UserStateCollector(private val model: AuthViewModel) : FlowCollector<AuthUser> {
        override suspend fun emit(value: AuthUser) {
            val isGuest = value.isGuest()
            model.mutableIsGuest.value = isGuest
            // A guest always gets false. A non-guest gets true only if the passport ID is neither
            // null nor blank, so "  " gives false.
            model.mutableHasPassport.value = !isGuest && !model.tokenManager.getPassportID().isNullOrBlank()
        }
    }

}
