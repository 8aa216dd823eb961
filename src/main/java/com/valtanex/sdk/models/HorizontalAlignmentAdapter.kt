/*
 * Parses a string into a HorizontalAlignment by comparing it, ignoring case, with the value
 * getEnumValue gives for each constant. Null or unmatched input falls back to UNSPECIFIED.
 */
package com.valtanex.sdk.models

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

class HorizontalAlignmentAdapter: SerializableStringEnum<HorizontalAlignment> {

    override fun parse(input: String?) =
        HorizontalAlignment.values()
            .firstOrNull { getEnumValue(it)?.value?.equals(input, ignoreCase = true) == true }
            ?: HorizontalAlignment.UNSPECIFIED
}
