/*
 * Back callback that pops the top destination off the NavController's back stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class TermsOfServiceBack(val controller: NavController) : Function0<Unit> {

    override fun invoke() {
        controller.popBackStack()
    }
}
