/*
 * Gson-mapped stream configuration that holds the stream id, general settings, per-platform
 * position entries and the welcome buff.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class StreamConfig(
    @SerializedName("streamId")
    val streamId: String,
    @SerializedName("config")
    val config: Config,
    @SerializedName("positionConfig")
    val positionConfigList: ArrayList<PositionConfig>,
    @SerializedName("welcomeBuff")
    val welcomeBuff: WelcomeBuff
)
