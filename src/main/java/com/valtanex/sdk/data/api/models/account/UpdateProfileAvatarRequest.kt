/*
 * Request body that sends a profile picture value under the JSON key profilePicture.
 */
package com.valtanex.sdk.data.api.models.account

import com.google.gson.annotations.SerializedName

data class UpdateProfileAvatarRequest(
    @SerializedName("profilePicture")
    val profilePicture: String,
)
