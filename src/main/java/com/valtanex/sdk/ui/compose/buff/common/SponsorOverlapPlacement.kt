/*
 * Runs the placement step of a subcompose layout for the sponsor overlap. Left and right content
 * arrive already measured. Background, banner and sponsor are subcomposed here under their
 * BuffSlot keys and measured with the same constraints. Each placeable is then handed to m with
 * its precomputed offset. Placement runs in this order, so later layers are drawn over earlier
 * ones.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import geometry.SlotOffset
import geometry.SlotSize
import kotlin.jvm.internal.Ref

/**
 * Places the sponsor overlap layers in order: background, left content, banner (when present),
 * sponsor and right content.
 */
private class SponsorOverlapPlacement(
    private val scope: SubcomposeMeasureScope,
    private val leftPlaceables: List<Placeable>,
    private val bannerContent: (@Composable (SlotSize) -> Unit)?,
    private val rightPlaceables: List<Placeable>,
    private val backgroundContent: @Composable (SlotSize) -> Unit,
    private val backgroundSize: SlotSize,
    private val constraints: Constraints,
    private val backgroundOffset: SlotOffset,
    private val leftOffset: SlotOffset,
    private val bannerOffset: Ref.ObjectRef<SlotOffset?>,
    private val bannerSize: SlotSize,
    private val sponsorContent: @Composable (SlotSize) -> Unit,
    private val sponsorSize: SlotSize,
    private val sponsorOffset: SlotOffset,
    private val rightOffset: SlotOffset,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placeable: Placeable.PlacementScope) {
        with(placeable) {
            // Every measurable emitted by the slot gets the same offset, so a background with
            // several nodes stacks them at one point.
            for (measurable in scope.subcompose(BuffSlot.BACKGROUND) { backgroundContent(backgroundSize) }) {
                measurable.measure(constraints).m(backgroundOffset.x, backgroundOffset.y)
            }

            for (p in leftPlaceables) {
                p.m(leftOffset.x, leftOffset.y)
            }

            // The banner is subcomposed only when both bannerContent and bannerOffset.element are
            // non-null. The Ref is read here rather than at construction, so it uses whatever
            // offset it holds when placement runs.
            bannerContent?.let { render ->
                bannerOffset.element?.let { off ->
                    for (measurable in scope.subcompose(BuffSlot.BANNER) { render(bannerSize) }) {
                        measurable.measure(constraints).m(off.x, off.y)
                    }
                }
            }

            for (measurable in scope.subcompose(BuffSlot.SPONSOR) { sponsorContent(sponsorSize) }) {
                measurable.measure(constraints).m(sponsorOffset.x, sponsorOffset.y)
            }

            for (p in rightPlaceables) {
                p.m(rightOffset.x, rightOffset.y)
            }
        }
    }
}
