/*
 * Mirrors the signed-in user from UserDataStore into a StateFlow and wraps AccountService calls
 * for profile fetch, avatar, display name and email. At construction an IO-scoped collector copies
 * each stored user into userState, and requests the private profile when that user has none.
 * Writes go back through the store, never straight into userState, so changes reach readers
 * through the collector.
 */
package com.valtanex.sdk.data.repositories.account

import com.valtanex.sdk.common.extensions.parseError
import com.valtanex.sdk.data.api.models.account.StandingUserAccount
import com.valtanex.sdk.data.api.models.account.UpdateDisplayNameRequest
import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.VerifyEmailOTPRequest
import com.valtanex.sdk.data.api.models.auth.hasProfile
import com.valtanex.sdk.data.api.services.AccountService
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.models.CompletableDataResult
import com.google.gson.Gson

import logging.ErrorLogger

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AccountRepositoryImpl(
    private val accountService: AccountService,
    private val userDataStore: UserDataStore,
    private val gson: Gson,
) : AccountRepository {
    /**
     * Holds a default AuthUser until the store first emits.
     */
    private val userState = MutableStateFlow(AuthUser())

    private val job: Job = SupervisorJob()
    /**
     * With a SupervisorJob, one failed child does not cancel the scope, and nothing here cancels
     * the job.
     */
    private val scope = CoroutineScope(job + Dispatchers.IO)

    init {
        observeUserData()
    }

    private fun observeUserData() {
        scope.launch {
            userDataStore.loadUserData()
                .catch { e -> ErrorLogger.logger.e(e) }
                .collect { user ->
                    userState.value = user
                    // The account that requestAccount saves re-enters this collector through the
                    // store.
                    if (!user.hasProfile()) {
                        requestAccount(false)
                    }
                }
        }
    }

    override fun getUser(): StateFlow<AuthUser> = userState

    override fun getUserId(): String? {
        val userState = userState.value
        // Prefers the credential uuid, falls back to the loaded account's id, and gives null when
        // neither is present.
        return userState.credentials.uuid ?: userState.account?.id
    }

    override suspend fun getUsersFromIds(ids: List<String>): List<StandingUserAccount> {
        return accountService.getUsers(ids.joinToString(","))
    }

    override suspend fun requestAccount(forceRefresh: Boolean) {
        try {
            val userId = getUserId()
            // With no usable id, nothing is fetched and the call returns quietly.
            if (userId.isNullOrBlank()) return

            // Without forceRefresh, a user who already has a profile skips the network call.
            if (forceRefresh || !userState.value.hasProfile()) {
                val account = accountService.getUserProfilePrivate()
                userDataStore.saveUserAccount(account)
            }
        } catch (e: Throwable) {
            ErrorLogger.logger.e(e, "Fetch account error")
        }
    }

    override suspend fun updateAvatar(file: File): CompletableDataResult {
        return try {
            // The file is streamed as a form-data part named by IMAGE_FIELD_NAME, using the file's
            // own name.
            val reqFile = file.asRequestBody(MULTIPART_FORM_DATA.toMediaType())
            val header = MultipartBody.Part.createFormData(IMAGE_FIELD_NAME, file.name, reqFile)
            accountService.updatePhoto(header)

            CompletableDataResult.Success
        } catch (e: Throwable) {
            ErrorLogger.logger.e(e, "Update avatar error")
            // Only this method runs the error through parseError with gson; the others return the
            // raw throwable.
            CompletableDataResult.Failure(e.parseError(gson))
        }
    }

    override suspend fun updateDisplayName(displayName: String): CompletableDataResult {
        return try {
            accountService.updateDisplayName(
                getUserId() ?: "",
                UpdateDisplayNameRequest(
                    displayName = displayName
                )
            ).also { userDataStore.saveUserAccount(it) }

            CompletableDataResult.Success
        } catch (e: Throwable) {
            ErrorLogger.logger.e(e, "Update username error")
            CompletableDataResult.Failure(e)
        }
    }

    override suspend fun updateEmail(email: String, otp: String): CompletableDataResult {
        return try {
            accountService.updateEmail(
                getUserId() ?: "",
                VerifyEmailOTPRequest(
                    email = email,
                    oneTimePassword = otp
                )
            )

            // The local email changes only after the server call returns without throwing.
            userDataStore.mergeUserAccount {
                it.copy(email = email)
            }

            CompletableDataResult.Success
        } catch (e: Throwable) {
            ErrorLogger.logger.e(e, "Update email error")
            CompletableDataResult.Failure(e)
        }
    }

    companion object {
        const val MULTIPART_FORM_DATA = "multipart/form-data"
        const val IMAGE_FIELD_NAME = "image"
    }
}
