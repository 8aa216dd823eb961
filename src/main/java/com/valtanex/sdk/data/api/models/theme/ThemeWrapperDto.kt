/*
 * Matches a response whose top-level theme key wraps the theme object.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class ThemeWrapperDto(@SerializedName("theme") val theme: ThemeDataDto)
