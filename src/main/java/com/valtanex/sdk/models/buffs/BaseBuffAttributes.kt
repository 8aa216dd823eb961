/*
 * Declares the display, timing and point attributes that buff types must supply. clone makes a
 * shallow copy and copy() returns it cast to the caller's chosen subtype.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.voteable.Layout
import org.joda.time.DateTime

abstract class BaseBuffAttributes : Cloneable {
    abstract val showCloseButton: Boolean
    abstract val layout: Layout
    abstract val showTimer: Boolean
    abstract val displayDurationSeconds: Int
    abstract val summaryDurationSeconds: Int
    abstract val voteDurationSeconds: Int
    abstract val resultsDurationSeconds: Int
    abstract val resolvedAtSeconds: Long?
    abstract val openedAtSeconds: Long?
    abstract val closedAtSeconds: Long?
    abstract val participationPoints: Int?
    abstract val resolvesAt: DateTime?
    abstract val opensAt: DateTime?
    abstract val closesAt: DateTime?

    public override fun clone(): Any {
        // Object.clone copies each field shallowly; implementing Cloneable keeps it from throwing
        // CloneNotSupportedException.
        return super.clone()
    }

    /**
     * T is erased, so the cast is unchecked here and a wrong T fails only where the result is used
     * as that type.
     */
    fun <T : BaseBuffAttributes> copy(): T {
        @Suppress("UNCHECKED_CAST")
        return clone() as T
    }
}
