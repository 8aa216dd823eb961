/*
 * Carries one navigation tab's on/off flag, read from the enabled key.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

data class NavigationTabConfigDto(
    @SerializedName("enabled")
    val enabled: Boolean
)
