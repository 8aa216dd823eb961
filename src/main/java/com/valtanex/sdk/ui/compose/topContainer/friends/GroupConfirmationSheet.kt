/*
 * Shows a confirmation bottom sheet for a group, taking GroupViewModel from the Koin scope named
 * by streamId and collecting its group state. When the state has no id, the sheet asks to be
 * dismissed through onNegativeClick. Its negative button deletes the group when isOwner is set,
 * leaves it otherwise, and does nothing without an id.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.ui.component.ConfirmationBottomSheet
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.group.GroupViewModel
import org.koin.core.component.KoinComponent

@Composable
fun GroupConfirmationSheet(
    component: KoinComponent,
    streamId: String,
    innerPadding: PaddingValues,
    confirmationMeta: ConfirmationMeta,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onNeutralClick: () -> Unit,
) {

    // remember keeps one view model across recompositions, and it is fetched from the stream's
    // existing scope rather than creating one.
    val viewModel = remember {
        component.getKoin().getScope(streamId).get<GroupViewModel>(parameters = streamScopeParameters(streamId) )
    }

    val uiState by viewModel.groupState.collectAsState()
    if (!uiState.hasId){
        // SideEffect runs the callback after each composition in which hasId is false, not while
        // composing.
        SideEffect {onNegativeClick()}
    }

    ConfirmationBottomSheet(
        innerPadding = innerPadding,
        confirmationMeta = confirmationMeta,
        onPositiveClick = onPositiveClick,
        onNegativeClick = {
            if(uiState.hasId)
                if (uiState.group.isOwner) viewModel.deleteGroup()
                else viewModel.leaveGroup()
        },
        onNeutralClick = onNeutralClick,
    )
}
