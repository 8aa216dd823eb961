/*
 * Turns a raw string into a StandingMethod by comparing it, ignoring case, with each constant's
 * StringEnumValue tag in declaration order.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

class StandingMethodTypeAdapter : SerializableStringEnum<StandingMethod> {

    override fun parse(input: String?): StandingMethod {
        StandingMethod.values().forEach {
            if (it.getEnumValue()?.value?.equals(input, true) == true) {
                return it
            }
        }
        // Null, unknown or unmatched input falls back to NOT_PRESENT instead of throwing.
        return StandingMethod.NOT_PRESENT
    }
}
