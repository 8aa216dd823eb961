/*
 * Backs the settings screen for one stream. On creation it loads the stream on the work
 * dispatcher, publishes the stream and its languages, then collects the stored user settings and
 * posts each as a SettingsConfig with whether sound can be changed. The setters copy the last
 * posted UserSettings, change the given fields and save them to the data store; they post nothing
 * themselves. Until the first SettingsConfig arrives, the setters save nothing.
 */
package com.valtanex.sdk.ui.settings

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.EventParam
import base.BaseViewModel
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.api.models.config.UserSettings
import com.valtanex.sdk.data.api.models.stream.StreamResult
import com.valtanex.sdk.data.repositories.media.MediaRepository
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.data.repositories.stream.StreamRepository
import com.valtanex.sdk.models.stream.Stream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class SettingsViewModel(
    private val streamId: String,
    private val settingsDataStore: SettingsDataStore,
    private val streamRepository: StreamRepository,
    private val mediaRepository: MediaRepository,
    private val workDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
) : BaseViewModel() {

    companion object {
        /**
         * Number of volume steps: setVolume(3) passes 3 / 5 = 0.6 to the media repository, and
         * setVolume(5) passes 1.0.
         */
        const val VOLUME_STEPS = 5
    }

    private val streamLiveData = MutableLiveData<Stream>()
    val streamData: LiveData<Stream> = streamLiveData

    private val languageOptionsLiveData = MutableLiveData<List<String>>()
    val languageOptionsData: LiveData<List<String>> = languageOptionsLiveData

    private val uiStateLiveData = MutableLiveData<SettingsConfig>()
    val uiStateData: LiveData<SettingsConfig> = uiStateLiveData

    /**
     * Recomputed on every posted config from the language options known at that moment; if they
     * are not set yet or lack the stored language, it yields "en".
     */
    val defaultLanguage: LiveData<String> = uiStateLiveData.map {
        languageOptionsLiveData.value?.find { lang -> lang == it.userSettings.getLanguage() } ?: "en"
    }

    init {
        // loadStreamData keeps collecting settings, so this coroutine runs as long as the scope.
        scope.launch(workDispatcher) {
            loadStreamData()
        }
    }

    fun setVolume(step: Int) {
        mediaRepository.setVolume(step.toFloat() / VOLUME_STEPS)
    }

    @MainThread
    fun snoozeReactions(enabled: Boolean) {
        // The argument is the switch's new state: it is stored as reactions enabled, and its
        // negation is tracked as "disabled".
        analytics.track("reactions.snoozed", EventParam("disabled", !enabled))
        updateSettings(reactionsEnabled = enabled)
    }

    @MainThread
    fun snoozeBuffs(isBuffsSnoozed: Boolean = true, isReactionsSnoozed: Boolean = false) {
        // Unlike updateSettings, both flags are always overwritten, so a call with the defaults
        // sets snoozed to true and UI hidden to false.
        scope.launch(workDispatcher) {
            uiStateLiveData.value?.let {
                val settings = it.copy(
                    userSettings = it.userSettings.copy(
                        isSnoozed = isBuffsSnoozed,
                        isUIHidden = isReactionsSnoozed
                    )
                ).userSettings
                settingsDataStore.saveUserSettings(settings)
            }
        }
    }

    @MainThread
    fun updateSettings(
        isMuted: Boolean? = null,
        language: String? = null,
        reactionsEnabled: Boolean? = null
    ) {
        scope.launch(workDispatcher) {
            // Tracked before the state check, so it is sent even when no settings are saved.
            language?.let {
                analytics.track("language.changed", EventParam("language", it))
            }
            uiStateLiveData.value?.let {
                // A null argument keeps the current value, so updateSettings(language = "de")
                // leaves the mute and reactions flags as they were.
                val settings = it.copy(
                    userSettings = it.userSettings.copy(
                        isMuted = isMuted ?: it.userSettings.isMuted,
                        languageCode = language ?: it.userSettings.languageCode,
                        isReactionsEnabled = reactionsEnabled ?: it.userSettings.isReactionsEnabled
                    )
                ).userSettings
                // Recorded on every save, including saves that change only language or reactions;
                // it reports the resulting mute state.
                if (settings.isMuted) analytics.add("mute.Activated") else analytics.add("mute.Deactivated")
                settingsDataStore.saveUserSettings(settings)
            }
        }
    }

    private suspend fun getSettings(languages: List<String>): Flow<UserSettings> {
        return settingsDataStore.loadUserSettings().map { storedUserSettings ->
            val defaultLanguage by lazy { languages.firstOrNull() ?: "en" }

            // With languages ["fr", "de"] and a stored "en", the stored value is rejected and "fr"
            // is saved; an empty list gives "en".
            val userSettings = if (storedUserSettings != null && languages.any { it == storedUserSettings.getLanguage() }) {
                storedUserSettings
            } else {
                // Stored language is missing or not offered by the stream: fall back to the default one
                val baseSettings = storedUserSettings ?: UserSettings()

                baseSettings.copy(
                    languageCode = defaultLanguage
                ).also { settings ->
                    settingsDataStore.saveUserSettings(settings) // always persist the selected language
                }
            }
            userSettings
        }
    }

    private suspend fun loadStreamData() {
        val streamResult = withContext(workDispatcher) { streamRepository.getStream(streamId) }

        // On any non-success result no LiveData is set, so the setters stay no-ops.
        if (streamResult !is StreamResult.Success) return

        val stream = streamResult.data
        val audioEnabled = mediaRepository.canChangeSoundSettings()

        // postValue is needed because this runs on the work dispatcher, not the main thread.
        streamLiveData.postValue(stream)
        languageOptionsLiveData.postValue(stream.languages)

        // audioEnabled is read once above and reused for every emitted settings value.
        getSettings(stream.languages).collect { settings ->
            uiStateLiveData.postValue(SettingsConfig(settings, audioEnabled))
        }
    }
}
