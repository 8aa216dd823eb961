/*
 * Gson-mapped user preferences; the Kotlin defaults are unmuted, English, not snoozed, UI shown
 * and reactions on.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class UserSettings(
    @SerializedName("is_muted")
    val isMuted: Boolean = false,
    @SerializedName("language_code")
    val languageCode: String = "en",
    @SerializedName("is_snoozed")
    val isSnoozed: Boolean = false,
    @SerializedName("is_ui_hidden")
    val isUIHidden: Boolean = false,
    @SerializedName("isReactionsEnabled")
    val isReactionsEnabled: Boolean = true
) {
    /**
     * Plain accessor that returns languageCode as stored.
     */
    fun getLanguage() = languageCode
}
