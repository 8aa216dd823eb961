/*
 * Sets the popUpTo inclusive flag, so the target entry is popped along with everything above.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.PopUpToBuilder

internal object InclusivePopUpStack : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
