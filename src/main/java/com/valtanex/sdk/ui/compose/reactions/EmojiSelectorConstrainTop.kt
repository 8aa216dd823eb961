/*
 * Supplies a ConstrainScope block that links one horizontal anchor of the constrained element to
 * anchor g of the reference, with both margins zero.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.d_2

/**
 * Links the row's horizontal anchor to the one of [reference].
 */
internal class EmojiSelectorConstrainTop(
  private val reference: d_2
) : (ConstrainScope) -> Unit {

  private fun constrainTop(constrainAs: ConstrainScope) {
    val referenceAnchor = reference.g
    // No vertical anchors are set here.
    HorizontalAnchorable.a_2.a(constrainAs.f, referenceAnchor, 0f, 0f, 6, null)
  }

  override fun invoke(p1: ConstrainScope) = constrainTop(p1)
}
