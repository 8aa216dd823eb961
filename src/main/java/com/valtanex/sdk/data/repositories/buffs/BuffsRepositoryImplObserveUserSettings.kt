/*
 * Logs a throwable caught while collecting user settings and emits nothing to the collector.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.config.UserSettings
import logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

suspend fun observeUserSettingsUnit(self: FlowCollector<UserSettings>, e: Throwable) {
    ErrorLogger.e(e)
}
