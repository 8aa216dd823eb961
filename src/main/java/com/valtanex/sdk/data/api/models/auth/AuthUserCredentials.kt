/*
 * Holds session token data; empty() yields credentials with null expiry, uuid and refresh token,
 * stamped with the current time.
 */
package com.valtanex.sdk.data.api.models.auth

data class AuthUserCredentials(
    val createdAt: Long = System.currentTimeMillis(),
    val expiresAt: Long?,
    val uuid: String?,
    val refreshToken: String?,
) {
    companion object {
        fun empty() = AuthUserCredentials(
            createdAt = System.currentTimeMillis(),
            expiresAt = null,
            uuid = null,
            refreshToken = null
        )
    }
}
