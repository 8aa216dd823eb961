/*
 * Copies an auth account into a StandingUserAccount positionally, so argument order must match its
 * constructor.
 */
@file:JvmName("AuthUserAccountKt")

package com.valtanex.sdk.data.api.models.auth

import com.valtanex.sdk.data.api.models.account.StandingUserAccount

fun AuthUserAccount.toStandingUserAccount(): StandingUserAccount = StandingUserAccount(
    id, displayName, opaqueID, email, passportID, firstName, lastName, country, avatarURL
)
