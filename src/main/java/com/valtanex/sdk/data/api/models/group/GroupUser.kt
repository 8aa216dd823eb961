/*
 * Pairs a user id with the friend groups listed for that user.
 */
package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

data class GroupUser(
    @SerializedName("friendGroups") val friendGroups: List<FriendGroup>,
    @SerializedName("id") val id: String
)
