package com.valtanex.sdk.ui.compose.reactions

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.d_2

/**
 * Links the row's horizontal anchor to the one of [reference] with [offset] as margin,
 * and its vertical anchors to those of the parent.
 */
internal class EmojiSelectorConstrainPosition(
  private val reference: d_2,
  private val offset: Float
) : (ConstrainScope) -> Unit {

  private fun constrainPosition(constrainAs: ConstrainScope) {
    val referencePoint = reference.g
    // Only this link carries the offset as margin, so the row sits that far from the reference's
    // anchor.
    HorizontalAnchorable.a_2.a(constrainAs.f, referencePoint, offset, 0f, 4, null)
    val parentStart = constrainAs.c.b
    // The start and end links use zero margins, so the row spans the parent horizontally.
    VerticalAnchorable.a_2.a(constrainAs.d, parentStart, 0f, 0f, 6, null)
    val parentEnd = constrainAs.c.e
    VerticalAnchorable.a_2.a(constrainAs.g, parentEnd, 0f, 0f, 6, null)
  }

  override fun invoke(p1: ConstrainScope) = constrainPosition(p1)
}
