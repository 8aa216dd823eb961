/*
 * Parses service strings into Layout values.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

internal class LayoutAdapter : SerializableStringEnum<Layout> {
    /**
     * Matching ignores case. Layout has no unspecified value, so unknown or null input becomes
     * HORIZONTAL.
     */
    override fun parse(input: String?): Layout =
        Layout.values().firstOrNull { it.getEnumValue()?.value?.equals(input, true) == true } ?: Layout.HORIZONTAL
}
