package com.valtanex.sdk.ui.compose.topContainer

import androidx.annotation.DrawableRes

/**
 * TabMetadata
 *
 * Represents the metadata for a tab in the top container.
 *
 * @property title The title of the tab.
 * @property iconNormal The resource ID for the normal state icon of the tab.
 * @property iconActive The resource ID for the active state icon of the tab.
 * @property showNotification Whether to show a notification for this tab.
 */
internal data class TabMetadata(
    val title: String,
    @DrawableRes val iconNormal: Int,
    @DrawableRes val iconActive: Int,
    val showNotification: Boolean
)
