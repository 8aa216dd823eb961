/*
 * Fetches the stream's configuration from ConfigService using the stream id given at construction
 * and passes it through ConfigDataStore. It merges the stored config with user-saved leaderboard
 * positions from UserConfigDataStore. Fetch failures are logged and turned into null before
 * reaching the store, so the store call still runs. getPositionConfigFlow joins the two stores,
 * and the save methods write per-orientation user positions.
 */
package com.valtanex.sdk.data.repositories.config

import com.valtanex.sdk.data.api.models.config.ComponentPositionConfig
import com.valtanex.sdk.data.api.models.config.OrientationComponentPositionConfig
import com.valtanex.sdk.data.api.models.config.PositionConfig
import com.valtanex.sdk.data.api.models.config.StreamConfig
import com.valtanex.sdk.data.api.models.config.positionConfig
import com.valtanex.sdk.data.api.services.ConfigService
import com.valtanex.sdk.models.DataResult
import logging.ErrorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class ConfigRepositoryImpl(
    private val configService: ConfigService,
    private val configDataStore: ConfigDataStore,
    private val userConfigDataStore: UserConfigDataStore,
    private val streamId: String
) : ConfigRepository {

    /**
     * Success depends on what saveStreamConfig returns, not on the fetch, so the result comes from
     * the store; a caught error is kept only to explain a Failure.
     */
    override suspend fun getStreamConfig(): DataResult<StreamConfig> {
        var error: Throwable? = null

        val data: StreamConfig? = try {
            configService.getStreamConfig(streamId)
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable)
            error = throwable
            null
        }

        val config = configDataStore.saveStreamConfig(data)

        // If the fetch succeeded but the store still returned null, error is null and a generic
        // exception is reported instead.
        return when {
            config != null -> DataResult.Success(config)
            else -> DataResult.Failure(error ?: Exception("Unable to load StreamConfig"))
        }
    }

    /**
     * Same fetch-and-save as getStreamConfig, but the outcome is dropped; on failure null is
     * passed to saveStreamConfig.
     */
    override suspend fun fetchPositionConfig() {
        try {
            configService.getStreamConfig(streamId)
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable)
            null
        }.also { streamConfig ->
            configDataStore.saveStreamConfig(streamConfig)
        }
    }

    override suspend fun getCachedStreamConfig(): StreamConfig? {
        return configDataStore.getStreamConfig()
    }

    override val store: ConfigDataStore get() = configDataStore

    /**
     * combine emits only after both flows have produced a value, then again on each change to
     * either; a null stream config, or one without a positionConfig, yields null.
     */
    override suspend fun getPositionConfigFlow(): Flow<PositionConfig?> =
        configDataStore.loadStreamConfig().combine(userConfigDataStore.loadUserPositionConfig()) { streamConfig, orientationConfig ->

            streamConfig?.let {
                val positionConfig = streamConfig.positionConfig
                positionConfig?.mergeLeaderboardPosition(orientationConfig) ?: run { null }
            }
        }

    override suspend fun saveComponentPositionConfigForLandscape(config: ComponentPositionConfig) {
        userConfigDataStore.saveComponentPositionConfigForLandscape(config)
    }

    override suspend fun saveComponentPositionConfigForPortrait(config: ComponentPositionConfig) {
        userConfigDataStore.saveComponentPositionConfigForPortrait(config)
    }

    // User-saved leaderboard positions apply only when the leaderboard is draggable; otherwise the stream's own positions are kept.
    private fun PositionConfig.mergeLeaderboardPosition(orientationConfig: OrientationComponentPositionConfig?): PositionConfig {
        // Example: with isLeaderboardDraggable false, takeIf turns the user's landscape value into
        // null, so the stream's own landscape leaderboard position is used.
        val landscapePosition = orientationConfig?.landscape
            .takeIf { isLeaderboardDraggable } ?: landscapePositionConfigData?.leaderboardPositionConfig

        val portraitPosition = orientationConfig?.portrait
            .takeIf { isLeaderboardDraggable } ?: portraitPositionConfigData?.leaderboardPositionConfig

        // An orientation with no position data stays null in the result; only its leaderboard
        // position is replaced.
        val newLandscapeConfig = landscapePositionConfigData?.copy(leaderboardPositionConfig = landscapePosition!!)
        val newPortraitConfig = portraitPositionConfigData?.copy(leaderboardPositionConfig = portraitPosition!!)

        return this.copy(
            landscapePositionConfigData = newLandscapeConfig,
            portraitPositionConfigData = newPortraitConfig
        )
    }
}
