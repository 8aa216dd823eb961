/*
 * Holds a buff's display, vote, summary and results durations, its open, close and resolve times,
 * and its participation points, timer flag, close-button flag and layout, supplying
 * BaseBuffAttributes' overridden properties.
 */
package com.valtanex.sdk.models.buffs

import com.valtanex.sdk.data.api.models.voteable.Layout
import org.joda.time.DateTime

data class DefaultBuffAttributes(
    override val displayDurationSeconds: Int,
    override val voteDurationSeconds: Int,
    override val summaryDurationSeconds: Int,
    override val resultsDurationSeconds: Int,
    override val closesAt: DateTime?,
    override val opensAt: DateTime?,
    override val participationPoints: Int?,
    override val resolvesAt: DateTime?,
    override val showTimer: Boolean,
    override val showCloseButton: Boolean,
    override val openedAtSeconds: Long?,
    override val closedAtSeconds: Long?,
    override val resolvedAtSeconds: Long?,
    override val layout: Layout
) : BaseBuffAttributes() {
    /**
     * The generated copy is shallow, so the clone is a new holder that shares the same layout and
     * DateTime instances as the original.
     */
    public override fun clone(): DefaultBuffAttributes {
        return copy(layout = layout)
    }
}
