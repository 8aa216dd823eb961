/*
 * Declares account access: the current user id, an observable StateFlow of the user, loading
 * accounts by id, and suspending profile updates reported as CompletableDataResult.
 */
package com.valtanex.sdk.data.repositories.account

import com.valtanex.sdk.data.api.models.account.StandingUserAccount
import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.models.CompletableDataResult
import java.io.File
import kotlinx.coroutines.flow.StateFlow

interface AccountRepository {
    fun getUserId(): String?
    fun getUser(): StateFlow<AuthUser>
    /**
     * The return type is nullable Unit, so implementations may return null instead of Unit; force
     * defaults to false.
     */
    suspend fun requestAccount(force: Boolean = false): Unit?
    suspend fun getUsersFromIds(userIds: List<String>): List<StandingUserAccount>
    suspend fun updateDisplayName(displayName: String): CompletableDataResult
    suspend fun updateAvatar(file: File): CompletableDataResult
    suspend fun updateEmail(
        email: String,
        oneTimePassword: String
    ): CompletableDataResult
}
