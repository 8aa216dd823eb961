package com.valtanex.sdk.ui.theme

import androidx.annotation.FontRes

/**
 * Font resources for a theme.
 *
 * @param regularFontRes Resource ID for regular font weight
 * @param mediumFontRes Resource ID for medium font weight
 * @param boldFontRes Resource ID for bold font weight
 */
class FontResources(
    @FontRes val regularFontRes: Int? = null,
    @FontRes val mediumFontRes: Int? = null,
    @FontRes val boldFontRes: Int? = null
)
