/*
 * Attaches a user token to requests whose method carries UserAuthHeader, refreshes that token
 * through a refresh-token exchange, and retries a request once after a 401. Credentials come from
 * a flow that a background coroutine starts collecting at construction; until its first emission,
 * credentials stay null and every request passes through without auth handling. Refreshes run one
 * at a time under lock and are throttled by a cooldown unless the token has expired. A 401 that
 * survives the interceptor clears the token and user data, or starts an anonymous sign-in when
 * BuffSdk enables anonymous login.
 */
package com.valtanex.sdk.data.api.interceptors

import logging.AppLog
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.AppConstants.HeaderNames
import com.valtanex.sdk.common.TokenManager
import com.valtanex.sdk.common.extensions.hasMethodAnnotation
import com.valtanex.sdk.common.extensions.takeIfNotBlank
import com.valtanex.sdk.data.api.SkipRefreshToken
import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.auth.AuthUserCredentials
import com.valtanex.sdk.data.api.models.auth.ExchangeTokenRequest
import com.valtanex.sdk.data.api.models.auth.SignInTokenResponse
import com.valtanex.sdk.data.api.services.TokenService
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.di.BuffKoinComponent
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class RefreshTokenInterceptor :
    Interceptor,
    BuffKoinComponent {

    private val userDataStore: UserDataStore by inject()
    private val tokenService: TokenService by inject(named("TOKEN_SERVICE"))
    private val tokenManager: TokenManager by inject()

    // Inject AuthRepository
    private val authRepository: AuthRepository by inject()

    /**
     * Monitor that makes the check-then-exchange in refreshToken atomic across concurrent OkHttp
     * threads.
     */
    private val lock = Any()
    /**
     * SupervisorJob keeps a failing launched coroutine from cancelling the others in this scope,
     * such as the credentials collector.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.IO)

    /**
     * Written by the collector coroutine on an IO thread and read on OkHttp threads in intercept,
     * refreshToken and canRequestToken.
     */
    private var credentials: AuthUserCredentials? = null

    init {
        observeCredentials()
    }

    companion object {
        /**
         * 30 s = 30000 ms: the minimum gap after the last refresh before another exchange is
         * allowed, unless the token has expired.
         */
        private val refreshCooldownMillis = TimeUnit.SECONDS.toMillis(30)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originalRequest = request.newBuilder()

        // Requests without the annotation, or sent before credentials first load, go out
        // unchanged.
        val hasUserAuth =
            credentials != null && request.hasMethodAnnotation(UserAuthHeader::class.java)

        val response =
            if (!hasUserAuth) {
                chain.proceed(originalRequest.build())
            } else {
                // Can block on a synchronous refresh when the stored token has expired.
                attachAuthHeader(originalRequest)

                val initialRequest = originalRequest.build()
                var response = chain.proceed(initialRequest)

                val shouldSkipRefreshToken =
                    request.hasMethodAnnotation(SkipRefreshToken::class.java)
                if (!shouldSkipRefreshToken && response.code == 401) {
                    AppLog.log("RefreshTokenInterceptor: Initial response 401")
                    // Passes the header actually sent, so refreshToken can tell whether another
                    // thread has already replaced the token.
                    val isTokenRefreshed = refreshToken(initialRequest.header(HeaderNames.AUTHORIZATION_HEADER))
                    if (isTokenRefreshed) {
                        // Releases the 401 response before the single retry.
                        response.close()

                        // If the refreshed header is null or blank, the retry keeps whatever
                        // header attachAuthHeader set.
                        addAuthorizationHeader(originalRequest, tokenManager.getTokenHeader())
                        response = chain.proceed(originalRequest.build())
                    }
                }
                response
            }

        // Checks the final response, so a 401 on the retry, on a SkipRefreshToken request or on an
        // unauthenticated request also lands here.
        if (response.code == 401) {
            if (BuffSdk.isAnonymousLoginEnabled.not()) {
                signOutUser()
            } else {
                // The anonymous sign-in runs asynchronously; this call still returns the 401.
                scope.launch {
                    authRepository.signInAnonymously(true)
                }
            }
        }

        return response
    }

    private fun observeCredentials() {
        scope.launch {
            userDataStore
                .loadUserCredentials()
                .catch {
                    ErrorLogger.e(it)
                }.collect {
                    credentials = it
                }
        }
    }

    /**
     * Callers that omit the argument, like attachAuthHeader, pass the current header, so the reuse
     * branch below can't fire for them.
     */
    private fun refreshToken(sentTokenHeader: String? = tokenManager.getTokenHeader()): Boolean {
        val refreshToken = credentials?.refreshToken
        if (refreshToken != null) {
            AppLog.log("RefreshTokenInterceptor: Refreshing token...")

            // Serialises refreshes across concurrent OkHttp threads. A caller that waits here
            // re-checks canRequestToken, so a refresh just done by another thread blocks a second
            // exchange through the cooldown; that caller then reuses the new token if it is valid.
            synchronized(lock) {
                if (canRequestToken()) {
                    // Taken before the network call and handed to setToken as the time of this
                    // refresh.
                    val tokenExchangeTime = System.currentTimeMillis()
                    val request = ExchangeTokenRequest(refreshToken)
                    try {
                        val response = tokenService.exchangeRefreshToken(request).execute()

                        if (!response.raw().isSuccessful) {
                            val responseCode = response.raw().code
                            return when {
                                // 400 or 401 means the refresh token itself was rejected, so the
                                // user is signed out; other codes such as 500 return false and
                                // keep the credentials.
                                responseCode == 400 || responseCode == 401 -> {
                                    AppLog.log("RefreshTokenInterceptor: Refershing failed $responseCode")
                                    signOutUser()
                                    false
                                }
                                else -> false
                            }
                        }
                        val signInTokenResponse: SignInTokenResponse? = response.body()
                        // A null body passes a null token to setToken.
                        tokenManager.setToken(signInTokenResponse?.token, tokenExchangeTime)
                        // Profile fields are merged asynchronously; each keeps its stored value
                        // when the token manager's value is null or blank.
                        scope.launch {
                            userDataStore.mergeUserAccount { userAccount ->
                                userAccount.copy(
                                    id = tokenManager.getUuid()?.takeIfNotBlank() ?: userAccount.id,
                                    passportID =
                                        tokenManager.getPassportID()?.takeIfNotBlank()
                                            ?: userAccount.passportID,
                                    displayName =
                                        tokenManager.getDisplayName()?.takeIfNotBlank()
                                            ?: userAccount.displayName,
                                    avatarURL =
                                        tokenManager.getProfilePicture()?.takeIfNotBlank()
                                            ?: userAccount.avatarURL
                                )
                            }
                        }

                        AppLog.log("RefreshTokenInterceptor: refresh token successful")
                        // Reports the token's validity rather than assuming the exchange produced
                        // a usable token.
                        return tokenManager.isTokenValid()
                    } catch (e: Exception) {
                        AppLog.log("RefreshTokenInterceptor: refresh token exception")
                        ErrorLogger.e(e)
                    }
                } else if (tokenManager.getTokenHeader() != sentTokenHeader) {
                    return tokenManager.isTokenValid()
                }
            }
        } else {
            AppLog.log("Token can't be refreshed: $credentials ${credentials?.refreshToken}")
        }
        return false
    }

    private fun canRequestToken(): Boolean {
        AppLog.log("RefreshTokenInterceptor: Checking if token can be requested")
        // An expired token skips the cooldown and credential checks below.
        val isTokenExpired = tokenManager.isTokenExpired()
        if (isTokenExpired) {
            AppLog.log("RefreshTokenInterceptor: Token is expired")
            // If the token is expired we always want to allow request token
            return true
        }
        val now = System.currentTimeMillis()
        val timeSinceLastRequestMs = now - tokenManager.getLastRefreshedAt()

        val tokenExpiration = credentials?.expiresAt
        val refreshToken = credentials?.refreshToken

        // For example, a refresh 10 s ago gives 10000 < 30000, so this is false; expiresAt must
        // also be null or later than now in milliseconds.
        val canRequestJWTToken =
            refreshToken != null &&
                refreshToken.isBlank().not() &&
                (tokenExpiration == null || now < tokenExpiration) &&
                (
                    timeSinceLastRequestMs >= refreshCooldownMillis
                )
        AppLog.log("RefreshTokenInterceptor: canRequestJWTToken = $canRequestJWTToken")

        if (!canRequestJWTToken) {
            AppLog.log(
                "${credentials?.refreshToken.isNullOrBlank()} " +
                    "$tokenExpiration $now $timeSinceLastRequestMs",
            )
        }

        return canRequestJWTToken
    }

    private fun signOutUser() {
        AppLog.log("RefreshTokenInterceptor: Signing-out")
        // The token is cleared synchronously, while stored user data is cleared later on the IO
        // scope.
        tokenManager.clearToken()
        scope.launch {
            userDataStore.clearUserData()
        }
    }

    private fun addAuthorizationHeader(
        request: Request.Builder,
        value: String?,
    ) {
        // A null or blank value leaves any existing Authorization header in place.
        if (value != null && value.isBlank().not()) {
            request
                .removeHeader(HeaderNames.AUTHORIZATION_HEADER)
                .addHeader(HeaderNames.AUTHORIZATION_HEADER, value)
        }
    }

    private fun attachAuthHeader(request: Request.Builder) {
        // Short-circuits: a refresh is tried only when the token has expired, and if that refresh
        // fails no header is added.
        if (tokenManager.isTokenExpired().not() || refreshToken()) {
            addAuthorizationHeader(request, tokenManager.getTokenHeader())
        }
    }
}
