/*
 * A blank refresh token means guest, and guests always pass hasProfile.
 */
@file:JvmName("AuthUserKt")

package com.valtanex.sdk.data.api.models.auth

fun AuthUser.isGuest() = credentials.refreshToken.isNullOrBlank()

fun AuthUser.hasProfile(): Boolean = if (isGuest()) {
    true
} else {
    !account?.email.isNullOrBlank()
}
