/*
 * Configures a navigation argument as a string, setting only its type.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object VerifySignInEmailArgumentOne : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(it: NavArgumentBuilder) {
        it.type = NavType.StringType
    }
}
