/*
 * Wraps a single Reveal named card so it can animate through the AnimatedProp contract. Every
 * method unwraps card, delegates to Reveal and wraps the result in a new RevealSpec.
 * updateTransition narrows the parent's from, to and current value to card while keeping title,
 * transition and progress.
 */
package com.valtanex.sdk.ui.compose.buff.common.card

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.compose.animation.AnimatedProp
import com.valtanex.sdk.ui.compose.animation.GenericProp
import com.valtanex.sdk.ui.compose.animation.PropTransitionState
import com.valtanex.sdk.ui.compose.animation.Reveal
import com.valtanex.sdk.ui.compose.animation.TargetPropMeta

internal class RevealSpec(
    val card: Reveal
) : AnimatedProp<RevealSpec> {

    /**
     * With a single field, the spec's delta is exactly the Reveal delta of card against
     * other.card.
     */
    override fun determineDelta(other: RevealSpec): RevealSpec =
        RevealSpec(card = card.determineDelta(other.card))

    override fun updateAnimation(delta: RevealSpec, fraction: Float): RevealSpec =
        RevealSpec(card = card.updateAnimation(delta.card, fraction))

    /**
     * Composable because it calls Reveal.updateTransition. The parent spec is converted by
     * mapOutput to the type the child animator needs.
     */
    @Composable
    override fun updateTransition(
        animator: TargetPropMeta<RevealSpec>,
        transitionState: PropTransitionState<RevealSpec>
    ): RevealSpec = RevealSpec(
        card = card.updateTransition(
            TargetPropMeta.create(
                title = animator.title,
                from = animator.from.card,
                to = animator.to.card,
                animationSpec = animator.spec.mapOutput(),
                initializer = GenericProp.Animator()
            ),
            PropTransitionState(
                transition = transitionState.transition,
                progress = transitionState.progress,
                value = transitionState.value.card
            )
        )
    )
}
