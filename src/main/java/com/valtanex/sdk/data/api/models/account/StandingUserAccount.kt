/*
 * A user account record mapped to JSON through Gson keys; only id and displayName are non-null,
 * and opaqueID defaults to an empty string rather than null.
 */
package com.valtanex.sdk.data.api.models.account

import androidx.compose.runtime.Immutable
import com.google.gson.annotations.SerializedName

/**
 * Tells Compose that instances never change, so equal values let it skip recomposition.
 */
@Immutable
data class StandingUserAccount(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("displayName")
    val displayName: String = "",
    @SerializedName("opaqueID")
    val opaqueID: String? = "",
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("passportID")
    val passportID: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("profilePicture")
    val profilePicture: String? = null,
)
