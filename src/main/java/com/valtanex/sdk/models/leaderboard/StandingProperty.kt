/*
 * Delegate for StandingUser Int properties: it applies block to a ranked standing and returns 0
 * for any other standing.
 */
package com.valtanex.sdk.models.leaderboard

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class StandingProperty(val block: (StandingType.Ranked) -> Int) : ReadOnlyProperty<StandingUser, Int> {
    override fun getValue(thisRef: StandingUser, property: KProperty<*>): Int {
        return if (thisRef.standing is StandingType.Ranked) block(thisRef.standing) else 0
    }
}
