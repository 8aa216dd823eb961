/*
 * Applies each user-settings emission to the repository's language and snooze state.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.config.UserSettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for user settings updates.
 * Updates language preference and snooze state.
 */
class UserSettingsCollector(
    private val repository: BuffsRepositoryImpl
) : FlowCollector<UserSettings?> {
    override suspend fun emit(value: UserSettings?) {
        // A null value or language keeps the previous preference.
        repository.preferredLanguage = value?.getLanguage()
            ?: repository.preferredLanguage
        // Null settings count as not snoozed and call unSnooze.
        if (value?.isSnoozed == true) {
            repository.snooze()
        } else {
            repository.unSnooze()
        }
    }
}
