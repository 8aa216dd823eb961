/*
 * Draws a tab's icon, wrapping it in a badge only when the tab flags a notification and the chat
 * tab config does not disable it.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valtanex.sdk.models.config.FeaturesConfig

@Composable
private fun BadgedTabIcon(
    tab: TabMetadata,
    config: FeaturesConfig?,
    iconRes: Int
) {
    if (tab.showNotification) {
        // A null config or null chatNavigationTabConfig is not false, so badging still happens.
        if (config?.chatNavigationTabConfig?.enabled == false) {
            Icon(painterResource(id = iconRes), contentDescription = null)
        } else {
            BadgedBox(badge = { Badge() }) {
                Icon(painterResource(id = iconRes), contentDescription = null)
            }
        }
    } else {
        Icon(painterResource(id = iconRes), contentDescription = null)
    }
}
