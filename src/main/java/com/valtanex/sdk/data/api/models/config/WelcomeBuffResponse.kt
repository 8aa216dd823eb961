/*
 * Gson-mapped wrapper whose single field is read from the JSON key "welcomeBuff".
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class WelcomeBuffResponse(
    @SerializedName("welcomeBuff")
    val welcomeBuff: WelcomeBuff
)
