/*
 * Shows the emitted welcome buff, or starts onboarding when there is none.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.data.api.models.config.WelcomeBuff
import com.valtanex.sdk.data.api.models.util.transform

import logging.ErrorLogger

import kotlinx.coroutines.flow.FlowCollector

internal class WelcomeBuffCollector(private val model: BuffsViewModel) : FlowCollector<WelcomeBuff?> {
    override suspend fun emit(value: WelcomeBuff?) {
        // A null value means there is no welcome buff to show.
        if (value == null) {
            model.performOnboarding()
        } else {
            // Transform errors are logged instead of being thrown, so the collector keeps going,
            // and the buff is shown under its welcomeBuffId.
            runCatching { value.transform(model.streamScope.gameId) }
                .onSuccess { model.showBuff(it, value.welcomeBuffId) }
                .onFailure { ErrorLogger.e(it) }
        }
    }
}
