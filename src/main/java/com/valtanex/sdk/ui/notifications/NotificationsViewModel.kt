/*
 * Turns stored user settings and missed-buff events into a notification UI state observed through
 * LiveData. On construction it collects the settings flow on the work dispatcher, caching each
 * emission and deriving snooze mode and UI visibility from it. A missed-buffs listener on the
 * repository switches the state to PLAY_BUFF. resumeBuffs saves the cached settings back with
 * snooze cleared.
 */
package com.valtanex.sdk.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.api.models.config.UserSettings
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore

import logging.ErrorLogger

import base.BaseViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal class NotificationsViewModel(
    private val settingsDataStore: SettingsDataStore,
    buffsRepository: BuffsRepository,
    workDispatcher: CoroutineDispatcher,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * The collector updates this with postValue, but showPlayBuff sets value directly, which
     * LiveData allows only on the main thread.
     */
    private val mutableNotificationState = MutableLiveData<NotificationUiState>()
    val notificationState: LiveData<NotificationUiState> = mutableNotificationState

    /**
     * Latest settings emitted by the flow, kept so resumeBuffs can save a modified copy.
     */
    private val mutableUserSettings = MutableLiveData<UserSettings>()

    init {
        scope.launch(workDispatcher) {
            // An upstream error is logged and ends the collection, so later settings changes are
            // no longer reflected.
            settingsDataStore.loadUserSettings().catch {
                ErrorLogger.e(it)
            }.collect { userSettings ->
                mutableUserSettings.postValue(userSettings)
                // SNOOZE needs isSnoozed to be exactly true, and showUI is true only when
                // isUIHidden is exactly false. Null settings or null fields give NORMAL and false.
                mutableNotificationState.postValue(NotificationUiState(
                    notificationsState = if (userSettings?.isSnoozed == true) NotificationsState.SNOOZE else NotificationsState.NORMAL,
                    showUI = userSettings?.isUIHidden?.not() == true
                ))
            }
        }
        buffsRepository.setMissedBuffsListener {
            showPlayBuff()
        }
    }

    private fun showPlayBuff() {
        val currentState = mutableNotificationState.value
        // Keeps the current showUI when a state exists. Before any settings arrive, it assumes the
        // UI is shown.
        mutableNotificationState.value = if (currentState != null) {
            currentState.copy(notificationsState = NotificationsState.PLAY_BUFF)
        } else {
            NotificationUiState(
                notificationsState = NotificationsState.PLAY_BUFF,
                showUI = true
            )
        }
    }

    fun resumeBuffs() {
        scope.launch {
            // If no settings have been collected yet, nothing is saved.
            mutableUserSettings.value?.let { userSettings ->
                settingsDataStore.saveUserSettings(userSettings.copy(isSnoozed = false))
            }
        }
    }

    data class NotificationUiState(
        val notificationsState: NotificationsState,
        val showUI: Boolean
    )
}
