/*
 * Describes the animated layout of a card's content: two Size offsets, plus corner radius,
 * elevation and border width in Dp. It implements the AnimatedProp contract, in which
 * determineDelta yields a per-field difference, updateAnimation applies a scaled delta, and
 * updateTransition drives every field within one composable call. Each method returns a new
 * ContentSpec rather than changing the receiver. The offsets delegate to Size, while the Dp fields
 * use subtraction, addScaled or animateDpTransition.
 */
package com.valtanex.sdk.ui.compose.buff.common.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.valtanex.sdk.ui.compose.animation.AnimatedProp
import com.valtanex.sdk.ui.compose.animation.GenericProp
import com.valtanex.sdk.ui.compose.animation.PropTransitionState
import com.valtanex.sdk.ui.compose.animation.Size
import com.valtanex.sdk.ui.compose.animation.TargetPropMeta
import com.valtanex.sdk.ui.compose.animation.addScaled
import com.valtanex.sdk.ui.compose.animation.animateDpTransition

/**
 * Immutable value; every animation step replaces all five fields together.
 */
internal class ContentSpec(
    val startOffset: Size,
    val endOffset: Size,
    val cornerRadius: Dp,
    val elevation: Dp,
    val borderWidth: Dp
) : AnimatedProp<ContentSpec> {

    /**
     * Subtracts field by field, receiver minus other, so the delta points from other toward this.
     * For example, a cornerRadius of 12.dp against 4.dp gives 8.dp. The offsets use
     * Size.determineDelta instead of subtraction.
     */
    override fun determineDelta(other: ContentSpec): ContentSpec = ContentSpec(
        startOffset = startOffset.determineDelta(other.startOffset),
        endOffset = endOffset.determineDelta(other.endOffset),
        cornerRadius = cornerRadius - other.cornerRadius,
        elevation = elevation - other.elevation,
        borderWidth = borderWidth - other.borderWidth
    )

    /**
     * Combines each field with the matching field of delta scaled by fraction, using
     * Size.updateAnimation for the offsets and addScaled for the Dp fields.
     */
    override fun updateAnimation(delta: ContentSpec, fraction: Float): ContentSpec = ContentSpec(
        startOffset = startOffset.updateAnimation(delta.startOffset, fraction),
        endOffset = endOffset.updateAnimation(delta.endOffset, fraction),
        cornerRadius = cornerRadius.addScaled(delta.cornerRadius, fraction),
        elevation = elevation.addScaled(delta.elevation, fraction),
        borderWidth = borderWidth.addScaled(delta.borderWidth, fraction)
    )

    /**
     * Must run in composition because it calls composable animators. Each child shares the
     * parent's title, transition and progress but reads its own slice of from, to and the current
     * value.
     */
    @Composable
    override fun updateTransition(
        animator: TargetPropMeta<ContentSpec>,
        transitionState: PropTransitionState<ContentSpec>
    ): ContentSpec {
        // Only the Dp fields use the Dp output of the spec. The two offsets receive the full
        // animator.spec and resolve it themselves.
        val finiteSpec = animator.spec.mapOutput<Dp>().outputSpec
        // Every field gets a fresh PropTransitionState with the same transition and progress,
        // which keeps all five on one timeline; only value is narrowed to that field.
        return ContentSpec(
            startOffset = startOffset.updateTransition(
                TargetPropMeta.create(
                    title = animator.title,
                    from = animator.from.startOffset,
                    to = animator.to.startOffset,
                    animationSpec = animator.spec.mapOutput(),
                    initializer = GenericProp.Animator()
                ),
                PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.startOffset
                )
            ),
            endOffset = endOffset.updateTransition(
                TargetPropMeta.create(
                    title = animator.title,
                    from = animator.from.endOffset,
                    to = animator.to.endOffset,
                    animationSpec = animator.spec.mapOutput(),
                    initializer = GenericProp.Animator()
                ),
                PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.endOffset
                )
            ),
            cornerRadius = animateDpTransition(
                cornerRadius, animator.title, finiteSpec,
                PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.cornerRadius
                ),
                animator.to.cornerRadius
            ),
            elevation = animateDpTransition(
                elevation, animator.title, finiteSpec,
                PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.elevation
                ),
                animator.to.elevation
            ),
            borderWidth = animateDpTransition(
                borderWidth, animator.title, finiteSpec,
                PropTransitionState(
                    transition = transitionState.transition,
                    progress = transitionState.progress,
                    value = transitionState.value.borderWidth
                ),
                animator.to.borderWidth
            )
        )
    }
}
