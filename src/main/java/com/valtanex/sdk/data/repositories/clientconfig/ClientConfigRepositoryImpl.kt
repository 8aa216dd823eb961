package com.valtanex.sdk.data.repositories.clientconfig

import com.valtanex.sdk.data.api.models.clientconfig.ClientConfigDto
import com.valtanex.sdk.data.api.models.clientconfig.transform
import com.valtanex.sdk.data.api.services.ClientConfigService
import com.valtanex.sdk.data.repositories.config.ClientConfigDataStore
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.config.ClientConfig
import com.valtanex.sdk.models.config.TvConfig
import logging.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

class ClientConfigRepositoryImpl(
    private val clientService: ClientConfigService,
    private val clientConfigDataStore: ClientConfigDataStore,
) : ClientConfigRepository {
    /**
     * Overwrites the three stored configs, with null when loading failed, unless cancelled.
     */
    override suspend fun fetchClientConfig(): DataResult<ClientConfig> {
        var clientConfigDto: ClientConfigDto? = null
        // Cancellation is rethrown; any other Throwable is logged and kept so the failure result carries
        // the real cause.
        val error: Throwable? = try {
            clientConfigDto = clientService.getClientConfig()
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            ErrorLogger.instance.e(e)
            e
        }

        // The stores are updated even when loading failed, clearing them in that case
        clientConfigDataStore.saveTvConfig(clientConfigDto?.tvConfig)
        clientConfigDataStore.saveSdkConfig(clientConfigDto?.sdkConfig)
        clientConfigDataStore.saveSignUpConfig(clientConfigDto?.signUpConfig)

        return if (clientConfigDto != null) {
            DataResult.Success(clientConfigDto.transform())
        } else {
            // The fallback exception covers a service call that returned null without throwing.
            DataResult.Failure(error ?: Exception("Unable to load client config"))
        }
    }

    override val store: ClientConfigDataStore
        get() = clientConfigDataStore

    /**
     * A cached TV config short-circuits the fetch; on a cache miss a failed fetch yields null, and
     * that fetch also clears every stored config.
     */
    override suspend fun getTvConfig(): TvConfig? = clientConfigDataStore.getTvConfig() ?: fetchClientConfig().getOrNull()?.tvConfig
}
