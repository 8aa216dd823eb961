/*
 * Records on the view model whether a signed-in account exists each time an authenticated user is
 * emitted.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.data.api.models.auth.AuthUser

import kotlinx.coroutines.flow.FlowCollector

internal class AuthUserCollector(private val model: BuffsViewModel) : FlowCollector<AuthUser> {
    override suspend fun emit(value: AuthUser) {
        // Timeout is enabled only while the user has an account.
        model.timeoutEnabled = value.account != null
    }
}
