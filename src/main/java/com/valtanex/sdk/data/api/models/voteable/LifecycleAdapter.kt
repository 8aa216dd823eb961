/*
 * Parses service strings into Lifecycle values.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

internal class LifecycleAdapter : SerializableStringEnum<Lifecycle> {
    /**
     * The comparison ignores case, and null or unrecognised input falls back to UNSPECIFIED.
     */
    override fun parse(input: String?): Lifecycle =
        Lifecycle.values().firstOrNull { it.getEnumValue()?.value?.equals(input, true) == true } ?: Lifecycle.UNSPECIFIED
}
