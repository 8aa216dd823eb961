/*
 * Refreshes the group view model's invite code and then pops the current back-stack entry, in that
 * order, as one no-argument callback.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.group.GroupViewModel

internal class ConfirmGroupAction(
    private val viewModel: GroupViewModel,
    private val controller: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshInviteCode()
        controller.popBackStack()
    }
}
