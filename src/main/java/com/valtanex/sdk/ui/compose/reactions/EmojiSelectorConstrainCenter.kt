package com.valtanex.sdk.ui.compose.reactions

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.compose.d_2

/**
 * Links the row's horizontal anchor to one of the parent,
 * and its vertical anchors to those of [reference].
 */
internal class EmojiSelectorConstrainCenter(
  private val reference: d_2
) : (ConstrainScope) -> Unit {

  private fun constrainCenter(constrainAs: ConstrainScope) {
    val parentAnchor = constrainAs.c.d
    // Zero margin pins the row's horizontal anchor directly to the parent's.
    HorizontalAnchorable.a_2.a(constrainAs.f, parentAnchor, 0f, 0f, 6, null)
    val referenceStart = reference.b
    // The start and end links both follow the reference, so the row takes the reference's
    // horizontal span.
    VerticalAnchorable.a_2.a(constrainAs.d, referenceStart, 0f, 0f, 6, null)
    val referenceEnd = reference.e
    VerticalAnchorable.a_2.a(constrainAs.g, referenceEnd, 0f, 0f, 6, null)
  }

  override fun invoke(p1: ConstrainScope) = constrainCenter(p1)
}
