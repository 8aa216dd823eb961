/*
 * Parses service strings into AnswerInterface values.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

internal class AnswerInterfaceAdapter : SerializableStringEnum<AnswerInterface> {

    /**
     * Matches case-insensitively against each annotation string. Null or unknown input yields
     * UNSPECIFIED.
     */
    override fun parse(input: String?): AnswerInterface =
        AnswerInterface.values().firstOrNull { it.getEnumValue()?.value?.equals(input, true) == true } ?: AnswerInterface.UNSPECIFIED
}
