/*
 * Turns a wire string into a VoteState by matching it against each constant's annotation value.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

class VoteStateAdapter : SerializableStringEnum<VoteState> {
    override fun parse(input: String?): VoteState {
        // Matching ignores case, so "vote_state_counted" gives COUNTED; the bare name "COUNTED",
        // other text or null match nothing and yield UNSPECIFIED.
        return VoteState.values().firstOrNull {
            it.getEnumValue()?.value?.equals(input, ignoreCase = true) == true
        } ?: VoteState.UNSPECIFIED
    }
}
