/*
 * Formats card-style input for display: it keeps at most the first twelve characters, upper-cases
 * them and adds a space after each group of four. Cursor positions are mapped by
 * CardNumberOffsetMapping.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale

object CardNumberVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = if (text.text.length >= 12) text.text.substring(0..11) else text.text
        var out = ""
        // Insert a space after every group of four characters
        for (i in trimmed.indices) {
            out += trimmed[i]
            // With twelve characters, spaces follow indices 3, 7 and 11, so abcd1234efgh becomes
            // ABCD 1234 EFGH with a trailing space.
            if (i % 4 == 3 && i != 12) out += " "
        }

        return TransformedText(
            text = AnnotatedString(out.uppercase(Locale.ROOT)),
            offsetMapping = CardNumberOffsetMapping.offsetMapping()
        )
    }
}
