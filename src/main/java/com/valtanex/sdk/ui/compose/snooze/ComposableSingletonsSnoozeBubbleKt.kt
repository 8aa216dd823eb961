/*
 * Holds a reusable composable lambda that shows SnoozeBubbleButton on its own.
 */
package com.valtanex.sdk.ui.compose.snooze

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsSnoozeBubbleKt {
    @JvmField val `lambda-1` = composableLambdaInstance(
        -1480926398,
        false,
    ) @Composable {
        // The empty onClick means a tap on this button does nothing.
        SnoozeBubbleButton(
            onClick = { },
        )
    }
}
