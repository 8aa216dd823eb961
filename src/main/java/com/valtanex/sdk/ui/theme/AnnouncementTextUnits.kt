/*
 * Holds the text size used for an action button's label.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.TextUnit

data class AnnouncementTextUnits(
    val actionButtonTextSize: TextUnit
)
