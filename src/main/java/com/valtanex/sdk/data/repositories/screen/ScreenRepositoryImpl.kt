/*
 * Gets screen data from a remote screen service, maps each response to the domain model and wraps
 * every outcome in DataResult. Registering sends the stream id together with the device id from
 * the device config provider. getScreenData prefers the cached screen and otherwise registers a
 * new one.
 */
package com.valtanex.sdk.data.repositories.screen

import com.valtanex.sdk.data.api.models.screen.CreateScreenRequest
import com.valtanex.sdk.data.api.models.screen.toDomainModel
import com.valtanex.sdk.data.api.services.ScreenService
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.screen.ScreenData
import com.valtanex.sdk.ui.config.deviceconfig.DeviceConfigProvider

class ScreenRepositoryImpl(
    private val deviceConfigProvider: DeviceConfigProvider,
    private val screenService: ScreenService,
) : ScreenRepository {

    /**
     * When set, getScreenData returns this value without calling the service.
     */
    var cachedScreen: ScreenData? = null

    override suspend fun createScreen(streamId: String): DataResult<ScreenData> =
        try {
            DataResult.Success(
                screenService.registerScreen(
                    createScreenRequest = CreateScreenRequest(
                        streamId = streamId,
                        deviceId = deviceConfigProvider.deviceId,
                    ),
                ).toDomainModel(),
            )
        } catch (error: Exception) {
            // Any exception from the service call or the mapping becomes a Failure instead of
            // propagating.
            DataResult.Failure(error)
        }

    /**
     * With nothing cached, the result of registering a screen is returned as it is, success or
     * failure.
     */
    override suspend fun getScreenData(streamId: String): DataResult<ScreenData> =
        cachedScreen?.let { DataResult.Success(data = it) } ?: createScreen(streamId = streamId)

    override suspend fun getScreenDataByScreenId(screenId: String): DataResult<ScreenData> =
        try {
            DataResult.Success(screenService.getScreenDataFromScreenId(screenId).toDomainModel())
        } catch (error: Exception) {
            DataResult.Failure(error)
        }
}
