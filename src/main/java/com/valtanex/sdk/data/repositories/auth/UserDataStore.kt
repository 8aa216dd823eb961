/*
 * Declares the storage contract for the signed-in user's credentials, account data and anonymous
 * opaque ID. It offers Flow-based observation alongside one-shot reads and writes.
 */
package com.valtanex.sdk.data.repositories.auth

import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    suspend fun loadUserData(): Flow<AuthUser>
    suspend fun loadUserCredentials(): Flow<AuthUserCredentials?>
    suspend fun getUserData(): AuthUser
    suspend fun saveUserCredentials(user: AuthUserCredentials)
    suspend fun saveUserAccount(user: AuthUserAccount)
    suspend fun clearUserData()
    suspend fun getOpaqueID(): String?
    suspend fun storeOpaqueID(opaqueID: String)
    /**
     * Takes a transform from the current account to an updated account. The repository uses it
     * after a token exchange.
     */
    suspend fun mergeUserAccount(block: (AuthUserAccount) -> AuthUserAccount)
}
