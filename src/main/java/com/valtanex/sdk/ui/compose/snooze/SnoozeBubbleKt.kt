/*
 * Shows a small round snooze button only while the notifications view model reports a state other
 * than NORMAL, and tapping it calls the view model's resumeBuffs. SnoozeBubble observes the view
 * model's LiveData state and hands drawing to SnoozeBubbleButton. The preview draws that same
 * button directly, with a no-op click.
 */
package com.valtanex.sdk.ui.compose.snooze

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.notifications.NotificationsState
import com.valtanex.sdk.ui.notifications.NotificationsViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import androidx.compose.foundation.shape.CircleShape

@Composable
internal fun SnoozeBubble(modifier: Modifier = Modifier, viewModel: NotificationsViewModel) {

    // Until the LiveData emits, this initial NORMAL value is used, so nothing is drawn on first
    // composition.
    val state by viewModel.notificationState.observeAsState(
        NotificationsViewModel.NotificationUiState(NotificationsState.NORMAL, true)
    )

    // The bubble is only shown while notifications are snoozed
    if (state.notificationsState == NotificationsState.NORMAL) return

    // The caller's modifier goes on the outer Column, not on the clickable circle.
    SnoozeBubbleButton(
        modifier = modifier,
        onClick = { viewModel.resumeBuffs() }
    )
}

@Composable
fun SnoozeBubblePreview() {
    ThemeWrapper {
        // The preview skips the state check, so it always draws the button.
        SnoozeBubbleButton(onClick = { })
    }
}

@Composable
internal fun SnoozeBubbleButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.then(Modifier.padding(vertical = 3.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // clip comes before clickable, so the click indication is drawn within the circle.
        Box(
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(BuffTheme.colors.floatingPanel.accent.default.background, CircleShape)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The icon fills the 24dp circle less 5dp on each side, which leaves 14dp. It is
            // tinted with the accent text color over the accent background.
            Image(
                painter = painterResource(R.drawable.sportbuff_ic_snooze_buff_notifications),
                contentDescription = dynamicStringResource(R.string.settings_snooze),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp),
                colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.default.text)

            )
        }
    }
}
