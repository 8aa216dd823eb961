/*
 * Builds sample message content: lambda1 stacks a neutral message, a 4dp gap and a warning-style
 * message with an info icon, centered in a 300dp square column. lambda2 reuses lambda1 as the
 * content of a GradientCard.
 */
package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource

/**
 * Because these are vals of an object, each lambda is created once and the same instance is
 * reused.
 */
object ComposableSingletonsTextMessageKt {

    // A neutral message above a warning message with an info icon
    val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.size(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextMessageNeutral(message = "This is a neutral message")
            // The 4dp spacer is the only gap between the two messages.
            Spacer(Modifier.height(4.dp))
            // Only the icon description comes from a string resource, while both messages are
            // literal text.
            TextMessageError(
                iconRes = AppResources.drawable.sportbuff_ic_info,
                iconDescription = dynamicStringResource(AppResources.string.general_info),
                message = "This is a warning message"
            )
        }
    }

    // The sample messages shown inside a GradientCard
    val lambda2: @Composable () -> Unit = {
        GradientCard(content = lambda1)
    }
}
