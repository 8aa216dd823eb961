package com.valtanex.sdk.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Weights with no resource are skipped, so text in a missing weight is synthesised from the fonts
 * present. The medium resource is registered as SemiBold (600), not Medium.
 */
internal fun FontResources.toFontFamily(): FontFamily {
    val allFonts = listOfNotNull(
        regularFontRes?.let { Font(it, FontWeight.Normal) },
        mediumFontRes?.let { Font(it, FontWeight.SemiBold) },
        boldFontRes?.let { Font(it, FontWeight.Bold) },
    )
    // If all three resources are null, the list is empty, and Compose rejects a font family with
    // no fonts, so the default family is used instead.
    if (allFonts.isEmpty()) return FontFamily.Default
    return FontFamily(fonts = allFonts)
}
