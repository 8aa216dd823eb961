/*
 * Declares the fields each concrete account model must supply: id and the name fields are
 * non-null, while country and the profile and contact fields may be null.
 */
package com.valtanex.sdk.data.api.models.account

/**
 * Silences naming warnings for names such as opaqueID and avatarURL.
 */
@Suppress("PropertyName")
abstract class Account {
    abstract val id: String
    abstract val firstName: String
    abstract val lastName: String
    abstract val displayName: String
    abstract val country: String?
    abstract val moderated: Boolean
    abstract val opaqueID: String?
    abstract val passportID: String?
    abstract val avatarURL: String?
    abstract val email: String?
}
