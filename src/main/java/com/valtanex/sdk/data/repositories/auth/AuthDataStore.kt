/*
 * Contract for storing, observing and clearing the signed-in user's credentials, which are read as
 * a flow of values.
 */
package com.valtanex.sdk.data.repositories.auth

import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import kotlinx.coroutines.flow.Flow

interface AuthDataStore {
    suspend fun clearUserData()
    suspend fun loadUserData(): Flow<AuthUserCredentials>
    suspend fun saveUserData(user: AuthUserCredentials): AuthUserCredentials
}
