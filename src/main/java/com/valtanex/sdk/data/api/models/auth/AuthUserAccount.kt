/*
 * Gson maps an account JSON object onto the properties this class overrides from Account, and the
 * profilePicture key fills avatarURL.
 */
package com.valtanex.sdk.data.api.models.auth

import androidx.compose.runtime.Immutable
import com.valtanex.sdk.data.api.models.account.Account
import com.google.gson.annotations.SerializedName

@Immutable
data class AuthUserAccount(
    @SerializedName("id") override val id: String = "",
    @SerializedName("opaqueID") override val opaqueID: String? = "",
    @SerializedName("passportID") override val passportID: String? = "",
    @SerializedName("email") override val email: String? = null,
    @SerializedName("displayName") override val displayName: String = "",
    @SerializedName("firstName") override val firstName: String = "",
    @SerializedName("lastName") override val lastName: String = "",
    @SerializedName("country") override val country: String? = "",
    @SerializedName("profilePicture") override val avatarURL: String? = null,
    @SerializedName("moderated") override val moderated: Boolean = false,
) : Account()
