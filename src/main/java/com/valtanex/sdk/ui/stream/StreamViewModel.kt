/*
 * Gathers everything a stream screen needs into LiveData: stream config, theme, sign-up and SDK
 * config, available reactions and reaction UI items, each taken from its repository. start() sets
 * up every observer and fetch, then subscribes to a socket channel for this stream. A StreamConfig
 * socket message makes the view model ask the config repository for the stream config again. The
 * theme is reloaded only when the stream config names a different theme. Manual component
 * positions are saved separately for portrait and landscape.
 */
package com.valtanex.sdk.ui.stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valtanex.sdk.common.AppConstants
import com.valtanex.sdk.data.api.models.config.ComponentPositionConfig
import com.valtanex.sdk.data.api.models.config.StreamConfig
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.data.api.socket.ChannelManager
import com.valtanex.sdk.data.repositories.clientconfig.ClientConfigRepository
import com.valtanex.sdk.data.repositories.config.ConfigRepository
import com.valtanex.sdk.data.repositories.reactions.ReactionsRepository
import com.valtanex.sdk.data.repositories.themes.ThemesRepository
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.config.SdkConfig
import com.valtanex.sdk.models.config.SignUpConfig
import com.valtanex.sdk.models.themes.ThemeData
import com.valtanex.sdk.ui.compose.decor.PercentageMargins
import com.valtanex.sdk.ui.compose.reactions.ReactionUiModel

import com.google.gson.Gson

import channels.ChannelSubscriber

import reactionmodel.AvailableReactionItem
import emoji.Reaction

import logging.ErrorLogger

import base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch


class StreamViewModel(
    private val configRepository: ConfigRepository,
    private val themesRepository: ThemesRepository,
    private val clientConfigRepository: ClientConfigRepository,
    private val reactionsRepository: ReactionsRepository,
    private val channelManager: ChannelManager,
    private val streamId: String,
    private val clientName: String,
    val gson: Gson
) : BaseViewModel() {

    /**
     * Each raw message is parsed with Gson into a SocketMessage, and only the StreamConfig type
     * does anything; other types are ignored. The field is nullable so that onCleared can drop it,
     * and start subscribes only while it is non-null.
     */
    private var channelSubscriber: ChannelSubscriber? = object : ChannelSubscriber() {
        override fun onMessageReceived(socketMessage: String, data: ByteArray) {
            when (gson.fromJson(socketMessage, SocketMessage::class.java)) {
                is SocketMessage.StreamConfig -> {
                    scope.launch(Dispatchers.Main) {
                        configRepository.getStreamConfig()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Each pair keeps the mutable holder private and exposes only a read-only LiveData to
     * observers.
     */
    private val streamConfigLive = MutableLiveData<StreamConfig?>()
    val streamConfig: LiveData<StreamConfig?> = streamConfigLive

    private val themeLive = MutableLiveData<ThemeData>()
    val theme : LiveData<ThemeData> = themeLive

    private val sdkConfigLive = MutableLiveData<SdkConfig?>()
    val sdkConfig: LiveData<SdkConfig?> = sdkConfigLive

    private val signUpConfigLive = MutableLiveData<SignUpConfig?>()
    val signUpConfig: LiveData<SignUpConfig?> = signUpConfigLive

    private val reactionsLive = MutableLiveData<AvailableReactionItem>()
    val reactions: LiveData<AvailableReactionItem> = reactionsLive

    private val reactionItemsLive = MutableLiveData<List<ReactionUiModel>>()
    val reactionItems: LiveData<List<ReactionUiModel>> = reactionItemsLive


    fun sendReaction(reaction: Reaction) {
        scope.launch {
            reactionsRepository.sendReaction(reaction)
        }
    }

    /**
     * Replaces the theme directly; observeStreamConfig later compares against this value's name.
     */
    fun updateTheme(themeData: ThemeData) {
        themeLive.value = themeData
    }

    fun fetchAvailableReactions() {
        scope.launch {
            reactionsRepository.fetchAvailableReactions().collect {
                reactionsLive.value = it
            }
        }
    }

    /**
     * Runs three independent coroutines: one triggers the fetch, and two collect the stored
     * configs. Null emissions are skipped, so the last non-null value stays published. A sign-up
     * config also sets the global legal URL overrides in AppConstants before it is published.
     */
    fun fetchClientConfig() {
        scope.launch {
            clientConfigRepository.fetchClientConfig()
        }
        scope.launch {
            clientConfigRepository.store.loadSignUpConfig().collect { config ->
                if (config != null) {
                    AppConstants.LegalUrls.privacyOverride = config.privacyPolicyUrl
                    AppConstants.LegalUrls.tosOverride = config.termsOfServiceUrl
                    signUpConfigLive.value = config
                }
            }
        }
        scope.launch {
            clientConfigRepository.store.loadSdkConfig().collect { config ->
                if (config != null) {
                    sdkConfigLive.value = config
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        channelSubscriber = null
    }

    /**
     * Subscribes to a channel named from the lowercased client name and the stream id. For
     * example, clientName "Demo" and streamId "42" give "broadcaster.demo.streams.42".
     */
    fun start() {
        observeStreamConfig()
        fetchClientConfig()
        fetchAvailableReactions()
        observeReactions()
        channelSubscriber?.let { channelManager.addChannelSubscription("broadcaster.${clientName.lowercase()}.streams.$streamId", it) }
    }

    /**
     * Every emitted reaction list is mapped to compose UI models before it replaces reactionItems.
     * A separate coroutine on the IO dispatcher runs observeReactionConfigChanges.
     */
    fun observeReactions() {
        scope.launch(Dispatchers.Main) {
            reactionsRepository.fetchReactions().collect {
                val uiReactions = it.toComposeReactions()
                reactionItemsLive.value = uiReactions
            }
        }
        scope.launch(Dispatchers.IO) {
            reactionsRepository.observeReactionConfigChanges()
        }
    }

    fun observeStreamConfig() {
        scope.launch {
            // catch logs any error from the stored-config flow, and collection then stops.
            configRepository.store.loadStreamConfig().catch { throwable ->
                ErrorLogger.e(throwable)
            }.collect { streamConfig ->
                streamConfigLive.postValue(streamConfig)

                // The theme is fetched only when the config names one that differs from the
                // current theme's name. For example, a current theme "dark" and a config theme
                // "light" lead to getTheme("light"). A null name keeps the current theme.
                val name = streamConfig?.config?.theme
                val currentTheme = theme.value
                if(currentTheme?.name != name && name != null) {
                    val data = themesRepository.getTheme(name)
                    themeLive.value = data
                }
            }
        }
    }


    fun saveManualPositionConfig(
        margins: PercentageMargins,
        isPortrait: Boolean,
        horizontalAlignment: HorizontalAlignment,
        verticalAlignment: VerticalAlignment,
    ) {
        scope.launch {
            // Both alignments and the two margin offsets go into a single config object.
            // isPortrait then chooses which orientation's slot stores it.
            val componentPositionConfig = ComponentPositionConfig(
                horizontalAlignment,
                verticalAlignment,
                margins.horizontalOffset,
                margins.verticalOffset
            )
            if (isPortrait) {
                configRepository.saveComponentPositionConfigForPortrait(componentPositionConfig)
            } else {
                configRepository.saveComponentPositionConfigForLandscape(componentPositionConfig)
            }
        }
    }

}
