/*
 * Copies the external-links setting from each emitted SDK config into UrlOpener.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.common.UrlOpener
import com.valtanex.sdk.models.config.SdkConfig

import kotlinx.coroutines.flow.FlowCollector

internal object ExternalLinksCollector : FlowCollector<SdkConfig?> {
    override suspend fun emit(value: SdkConfig?) {
        // A null config leaves the previous customTabsEnabled value in place.
        if (value != null) {
            UrlOpener.customTabsEnabled = value.externalLinks
        }
    }
}
