/*
 * Gson-mapped group response whose JSON "user" field becomes groupUser.
 */
package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

data class UserGroupLeaderboardResponse(
    @SerializedName("user")
    val groupUser: GroupUser,
)
