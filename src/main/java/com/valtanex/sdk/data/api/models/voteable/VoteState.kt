/*
 * Possible vote outcomes, each tagged with the wire string that VoteStateAdapter matches when
 * parsing.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.StringEnumValue

enum class VoteState {
    @StringEnumValue("VOTE_STATE_COUNTED")
    COUNTED,

    @StringEnumValue("VOTE_STATE_PENDING")
    PENDING,

    @StringEnumValue("VOTE_STATE_REJECTED")
    REJECTED,

    /**
     * Also the result VoteStateAdapter returns for any unmatched input.
     */
    @StringEnumValue("VOTE_STATE_UNSPECIFIED")
    UNSPECIFIED
}
