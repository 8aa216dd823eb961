/*
 * Gson-mapped sound settings: an optional buff sound URL plus flags for the default-on state and
 * for playing sound on buffs.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class Sound (
  @SerializedName("buffSoundURL")
  val buffSoundURL: String?,
  @SerializedName("defaultOn")
  val defaultOn: Boolean,
  @SerializedName("playSoundOnBuff")
  val playSoundOnBuff: Boolean
)
