/*
 * Maps cursor positions between the raw digits and the version grouped with spaces.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor mapping for CardNumberVisualTransformation: the first 12 characters are shown in groups
 * of four, each group followed by a space.
 */
object CardNumberOffsetMapping {
    fun offsetMapping(): OffsetMapping = object : OffsetMapping {
        // For example, offset 9 becomes 9 + 2 = 11, and any offset past 12 maps to 15.
        override fun originalToTransformed(offset: Int): Int =
            offset.coerceAtMost(12).let { it + it / 4 }

        // One character is removed per five transformed ones, so 11 maps back to 9 and 15 back to
        // 12.
        override fun transformedToOriginal(offset: Int): Int = offset - offset / 5
    }
}
