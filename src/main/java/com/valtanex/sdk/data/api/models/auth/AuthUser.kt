/*
 * Pairs default-empty credentials with an optional account, marked immutable for Compose.
 */
package com.valtanex.sdk.data.api.models.auth

import androidx.compose.runtime.Immutable

@Immutable
data class AuthUser(
    val credentials: AuthUserCredentials = AuthUserCredentials.empty(),
    val account: AuthUserAccount? = null,
)
