/*
 * Wraps a Measurer as a semantics block that installs it as the node's designInfoProvider, so the
 * layout's design information is exposed through semantics.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutSemantics(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
