/*
 * Request body with an optional username and email, both defaulting to null so a caller can set
 * just one of them.
 */
package com.valtanex.sdk.data.api.models.account

import com.google.gson.annotations.SerializedName

data class AccountUpdateRequest(
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("email")
    val email: String? = null
)
