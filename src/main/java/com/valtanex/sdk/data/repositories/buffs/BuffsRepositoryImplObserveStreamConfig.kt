/*
 * Logs a throwable caught while collecting stream config and emits nothing to the collector.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.config.StreamConfig
import logging.ErrorLogger
import kotlinx.coroutines.flow.FlowCollector

suspend fun observeStreamConfigUnit(self: FlowCollector<StreamConfig>, e: Throwable) {
    ErrorLogger.e(e)
}
