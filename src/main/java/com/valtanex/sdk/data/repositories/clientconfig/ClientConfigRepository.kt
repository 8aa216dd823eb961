/*
 * Declares the contract for loading client config remotely and reading cached parts of it through
 * the exposed data store.
 */
package com.valtanex.sdk.data.repositories.clientconfig

import com.valtanex.sdk.data.repositories.config.ClientConfigDataStore
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.config.ClientConfig
import com.valtanex.sdk.models.config.TvConfig

interface ClientConfigRepository {
    suspend fun fetchClientConfig(): DataResult<ClientConfig>
    val store: ClientConfigDataStore
    /**
     * Nullable because no stored TV config and a failed fetch both give null.
     */
    suspend fun getTvConfig(): TvConfig?
}
