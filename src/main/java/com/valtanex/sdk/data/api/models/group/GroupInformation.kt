/*
 * Gson model giving a group's id, name and owner, each as a plain string.
 */
package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

data class GroupInformation(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("owner")
    val owner: String
)
