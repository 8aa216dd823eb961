/*
 * Pop-up-to block for cancel navigation that also pops the target route itself.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.PopUpToBuilder

internal object CancelInclusivePopUpTo {
    val setInclusive: PopUpToBuilder.() -> Unit = {
        inclusive = true
    }
}
