/*
 * Pop-up-to block used after a kick, so the target route is popped too.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.PopUpToBuilder

internal object InclusivePopUpTo {
    val setInclusive: PopUpToBuilder.() -> Unit = {
        inclusive = true
    }
}
