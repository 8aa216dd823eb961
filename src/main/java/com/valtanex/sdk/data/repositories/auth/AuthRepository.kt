/*
 * Contract for signing in anonymously, by email one-time code or by refresh token, and for
 * clearing the stored user data.
 */
package com.valtanex.sdk.data.repositories.auth

import com.valtanex.sdk.models.CompletableDataResult

interface AuthRepository {

    suspend fun clearUserData()

    suspend fun signInAnonymously(force: Boolean = false): CompletableDataResult

    suspend fun signInUsingEmail(email: String): CompletableDataResult

    suspend fun signInWithRefreshToken(refreshToken: String)

    suspend fun verifyEmailOTP(email: String, oneTimePassword: String): CompletableDataResult
}
