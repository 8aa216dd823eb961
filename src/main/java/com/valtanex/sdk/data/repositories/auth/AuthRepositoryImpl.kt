/*
 * Signs users in anonymously with a persisted random ID, by an email one-time code, or with a
 * refresh token supplied by the caller, and stores the resulting credentials. The anonymous and
 * one-time-code flows follow the same sequence: save the credentials, exchange the refresh token
 * for an access token, merge token-derived fields into the stored account, and then force an
 * account fetch. Any exception in those flows is caught and returned as a SignInSdkError failure
 * instead of being thrown.
 */
package com.valtanex.sdk.data.repositories.auth

import com.valtanex.sdk.common.TokenManager
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.api.models.auth.ExchangeTokenRequest
import com.valtanex.sdk.data.api.models.auth.SignInAnonymouslyRequest
import com.valtanex.sdk.data.api.models.auth.SignInEmailRequest
import com.valtanex.sdk.data.api.models.auth.SignInTokenResponse
import com.valtanex.sdk.data.api.models.auth.VerifyEmailOTPRequest
import com.valtanex.sdk.data.api.models.auth.VerifyEmailOTPResponse
import com.valtanex.sdk.data.api.services.AuthService
import com.valtanex.sdk.data.api.services.TokenService
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.models.BuffError
import com.valtanex.sdk.models.CompletableDataResult
import java.util.UUID

internal class AuthRepositoryImpl(
    private val authService: AuthService,
    private val tokenService: TokenService,
    private val tokenManager: TokenManager,
    private val userDataStore: UserDataStore,
    private val accountRepository: AccountRepository,
    private val analytics: Analytics
) : AuthRepository {

    /**
     * With forceSignIn false, an account that is already stored returns Success without any
     * network call. Otherwise a new anonymous sign-in runs.
     */
    override suspend fun signInAnonymously(forceSignIn: Boolean): CompletableDataResult {
        if (forceSignIn) {
            return createOpaqueIdAndLogin()
        } else {
            val authUser = userDataStore.getUserData()

            return if (authUser.account != null) {
                CompletableDataResult.Success
            } else {
                createOpaqueIdAndLogin()
            }
        }
    }

    /**
     * Stores only the refresh token, with a null uuid and expiry, and then forces an account
     * request. Nothing is caught here, so errors reach the caller.
     */
    override suspend fun signInWithRefreshToken(refreshToken: String) {
        userDataStore.saveUserCredentials(
            AuthUserCredentials(expiresAt = null, uuid = null, refreshToken = refreshToken)
        )
        accountRepository.requestAccount(true)
    }

    override suspend fun clearUserData() {
        userDataStore.clearUserData()
    }

    /**
     * Only requests the code to be sent. A non-successful HTTP response is reported as a user
     * error, and any thrown exception becomes an SDK error.
     */
    override suspend fun signInUsingEmail(email: String): CompletableDataResult {
        return try {
            val response = authService.signInUsingEmail(SignInEmailRequest(email))
            if (response.isSuccessful) {
                CompletableDataResult.Success
            } else {
                CompletableDataResult.Failure(BuffError.SignInUserError(IllegalArgumentException("Invalid Email")))
            }
        } catch (e: Throwable) {
            CompletableDataResult.Failure(BuffError.SignInSdkError(e))
        }
    }

    override suspend fun verifyEmailOTP(email: String, code: String) = try {
        val result = authService.verifyEmailOTP(
            VerifyEmailOTPRequest(
                email = email,
                oneTimePassword = code
            )
        )

        // Credentials are saved before the exchange, so the refresh token stays stored even if the
        // exchange or the account request throws afterwards.
        saveVerifiedCredentials(result)
        exchangeTokens(result.token)
        accountRepository.requestAccount(force = true)
        CompletableDataResult.Success
    } catch (e: Throwable) {
        CompletableDataResult.Failure(BuffError.SignInSdkError(e))
    }

    /**
     * Reuses the stored opaque ID, so repeated anonymous sign-ins from the same storage send the
     * same identifier. A new UUID is generated and stored only when none exists yet.
     */
    private suspend fun createOpaqueIdAndLogin(): CompletableDataResult {
        val opaqueId = userDataStore.getOpaqueID() ?: run {
            val value = UUID.randomUUID().toString()
            userDataStore.storeOpaqueID(value)
            value
        }

        return try {
            val verifiedCredentials = authService.signInAnonymously(SignInAnonymouslyRequest(opaqueId))
            // The anonymous response is copied into a VerifyEmailOTPResponse so that both sign-in
            // flows can share saveVerifiedCredentials.
            saveVerifiedCredentials(
                result = VerifyEmailOTPResponse(
                    token = verifiedCredentials.token,
                    userID = verifiedCredentials.userID,
                    expiresAt = verifiedCredentials.expiresAt,
                    createdAt = verifiedCredentials.createdAt
                )
            )
            exchangeTokens(verifiedCredentials.token)
            accountRepository.requestAccount(force = true)
            CompletableDataResult.Success
        } catch (error: Throwable) {
            CompletableDataResult.Failure(BuffError.SignInSdkError(error))
        }
    }

    /**
     * The server token is stored as the refresh token, and the expiry and creation times are
     * stored as millis values.
     */
    private suspend fun saveVerifiedCredentials(result: VerifyEmailOTPResponse) {
        userDataStore.saveUserCredentials(
            AuthUserCredentials(
                uuid = result.userID,
                expiresAt = result.expiresAt.millis,
                refreshToken = result.token,
                createdAt = result.createdAt.millis,
            )
        )
    }

    /**
     * Throws on a non-successful response, for example HTTP 401. The callers turn that into a
     * Failure result.
     */
    private suspend fun exchangeTokens(refreshToken: String) {
        val response = tokenService
            .exchangeRefreshToken(ExchangeTokenRequest(refreshToken))
            .execute()
        if (!response.isSuccessful) {
            throw IllegalStateException("Token exchange failed with HTTP ${response.code()}")
        }
        val token = response
            .body()
            ?.token
        // The merge below reads from tokenManager, so it must run after setToken. Each field falls
        // back to the stored value when the token's value is null or empty, so an empty display
        // name keeps the old one.
        tokenManager.setToken(token, System.currentTimeMillis())

        // Values carried by the token take precedence over the stored account fields
        userDataStore.mergeUserAccount { account ->
            account.copy(
                id = tokenManager.getUuid()?.nullIfEmpty() ?: account.id,
                displayName = tokenManager.getDisplayName()?.nullIfEmpty()
                    ?: account.displayName,
                avatarURL = tokenManager.getProfilePicture()?.nullIfEmpty()
                    ?: account.avatarURL,
                passportID = tokenManager.getPassportID()?.nullIfEmpty()
                    ?: account.passportID
            )
        }
    }
}
