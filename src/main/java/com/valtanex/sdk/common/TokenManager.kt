/*
 * Contract for holding the current access token: set or clear it, check whether it has expired,
 * build the Authorization header and read identity claims.
 */
package com.valtanex.sdk.common

interface TokenManager {

    fun isTokenExpired(): Boolean
    fun isTokenValid(): Boolean
    fun setToken(token: String?, updatedAt: Long)
    fun clearToken()
    fun getTokenHeader(): String?
    fun getUuid(): String?
    fun getPassportID(): String?
    fun getDisplayName(): String?
    fun getProfilePicture(): String?
    fun getLastRefreshedAt(): Long
    fun getExpirationTime(): Long?
}
