/*
 * Marks a popUpTo as inclusive, so the target entry is removed with everything above it.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.PopUpToBuilder

internal object InclusivePopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
