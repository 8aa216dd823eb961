/*
 * Pairs user settings with whether to show a sound toggle, shown by default.
 */
package com.valtanex.sdk.ui.settings

import com.valtanex.sdk.data.api.models.config.UserSettings

data class SettingsConfig(val userSettings: UserSettings, val showSoundToggle: Boolean = true)
