/*
 * Keeps one JWT in memory and answers questions about it: its claims, the Authorization header
 * value and whether it has expired. setToken parses the raw string with the auth0 JWT library and
 * stores the parsed token, the raw string and the caller's refresh time together. Blank input or a
 * parse failure clears all three instead. Until a setToken succeeds, the getters return null or
 * zero and the token reports as expired.
 */
package com.valtanex.sdk.common

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import logging.AppLog
import logging.ErrorLogger
import java.util.concurrent.TimeUnit

internal class JwtTokenManager : TokenManager {

    private var jwt: JWT? = null
    private var rawToken: String? = null
    private var lastRefreshTime: Long = 0L

    companion object {
        private const val BEARER_PREFIX = "Bearer "
        /**
         * Used only when the token has no exp claim; such a token counts as expired 10 minutes
         * after the refresh time passed to setToken.
         */
        private val EXPIRY_BUFFER_MS = TimeUnit.MINUTES.toMillis(10)

        private fun isDecodable(token: String): Boolean {
            return true
        }

        /**
         * Parses the string afresh without touching stored state, and returns the exp claim in
         * epoch milliseconds, or null if the claim is absent or decoding fails.
         */
        fun getExpiryMillis(token: String): Long? {
            return try {
                JWT(token).expiresAt?.time
            } catch (exception: DecodeException) {
                ErrorLogger.error(exception)
                null
            }
        }
    }

    override fun clearToken() {
        jwt = null
        rawToken = null
        lastRefreshTime = 0L
    }

    override fun getDisplayName(): String? {
        return jwt?.getClaim(
            "display_name",
        )?.asString()
    }

    override fun getExpirationTime(): Long? {
        return jwt?.expiresAt?.time
    }

    override fun getLastRefreshedAt(): Long {
        return lastRefreshTime
    }

    override fun getPassportID(): String? {
        return jwt?.getClaim(
            "passportID",
        )?.asString()
    }

    override fun getProfilePicture(): String? {
        return jwt?.getClaim(
            "profile_picture",
        )?.asString()
    }

    override fun getTokenHeader(): String? {
        return rawToken?.let {
            BEARER_PREFIX + it
        }
    }

    override fun getUuid(): String? {
        return jwt?.getClaim(
            "uuid",
        )?.asString()
    }

    override fun isTokenExpired(): Boolean {
        AppLog.log("TokenManager: Checking if token is expired")
        if (jwt == null) {
            AppLog.log("TokenManager: Token is expired")
            return true
        }
        // Example without an exp claim: with lastRefreshTime 1,000,000 the token is expired from
        // 1,600,000 ms on. With an exp claim, an expiry equal to the current time already counts
        // as expired because of >=.
        val expired = System.currentTimeMillis().let { current ->
            val expiry = getExpirationTime()
            if (expiry == null) {
                (current - lastRefreshTime) >= EXPIRY_BUFFER_MS
            } else {
                current >= expiry
            }
        }
        if (expired) {
            AppLog.log("TokenManager: Token is expired")
        }
        return expired
    }

    override fun isTokenValid(): Boolean {
        return !isTokenExpired()
    }

    override fun setToken(token: String?, updatedAt: Long) {
        try {
            if (token.isNullOrBlank() || !isDecodable(token)) {
                clearToken()
                return
            }
            // JWT(token) runs before any field is assigned, so a DecodeException leaves nothing
            // half-set when clearToken runs.
            jwt = JWT(token)
            rawToken = token
            lastRefreshTime = updatedAt
        } catch (exception: DecodeException) {
            ErrorLogger.error(exception)
            clearToken()
        }
    }
}
