/*
 * Declares the fields all buff content exposes, with a clone-based copy helper.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.common.Localisation

abstract class BuffContent : Cloneable {
    public override fun clone(): Any = super.clone()

    /**
     * Shallow Object.clone copy, cast unchecked to the caller's chosen BuffContent subtype.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BuffContent> copy(): T = clone() as T // TODO maybe find a better approach

    abstract val headerBadge: Badge?
    abstract val question: List<Localisation>
    abstract val sponsor: List<Sponsor>?
    abstract val author: List<Localisation>?
    abstract val timeToResolve: Int
}
