/*
 * Converts strings into VerticalAlignment values, with UNSPECIFIED as the fallback.
 */
package com.valtanex.sdk.models

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

class VerticalAlignmentAdapter : SerializableStringEnum<VerticalAlignment> {
    override fun parse(input: String?): VerticalAlignment {
        return VerticalAlignment.values().firstOrNull {
            // The match ignores case, so "top" gives TOP; null input or an unmatched name falls
            // through to UNSPECIFIED.
            it.getEnumValue()?.value?.equals(input, true) == true
        } ?: VerticalAlignment.UNSPECIFIED
    }
}
