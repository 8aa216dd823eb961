/*
 * Wraps a single flag saying whether a navigation tab is enabled.
 */
package com.valtanex.sdk.models.config

data class NavigationTabConfig(
    val enabled: Boolean
)
