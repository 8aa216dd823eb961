/*
 * Standing display modes, each tagged with the string StandingMethodTypeAdapter compares against;
 * NOT_PRESENT doubles as its fallback.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.valtanex.sdk.common.mediator.StringEnumValue

enum class StandingMethod {
    @StringEnumValue("NOT_PRESENT")
    NOT_PRESENT,

    @StringEnumValue("RANKED")
    RANKED,

    @StringEnumValue("PERCENTILE")
    PERCENTILE,

    @StringEnumValue("REQUIRES_PAYMENT")
    REQUIRES_PAYMENT,
}
