/*
 * Declares a store contract for three client configurations (SDK, sign-up and TV), each with a
 * Flow-returning load, a one-shot get that may return null, and a save that takes the matching
 * DTO, nullable, and returns the matching model type, also nullable.
 */
package com.valtanex.sdk.data.repositories.config

import com.valtanex.sdk.data.api.models.clientconfig.SdkConfigDto
import com.valtanex.sdk.data.api.models.clientconfig.SignUpConfigDto
import com.valtanex.sdk.data.api.models.clientconfig.TvConfigDto
import com.valtanex.sdk.models.config.SdkConfig
import com.valtanex.sdk.models.config.SignUpConfig
import com.valtanex.sdk.models.config.TvConfig
import kotlinx.coroutines.flow.Flow

interface ClientConfigDataStore {
    suspend fun loadSdkConfig(): Flow<SdkConfig?>
    suspend fun loadSignUpConfig(): Flow<SignUpConfig?>
    suspend fun loadTvConfig(): Flow<TvConfig?>

    suspend fun getSdkConfig(): SdkConfig?
    suspend fun getSignUpConfig(): SignUpConfig?
    suspend fun getTvConfig(): TvConfig?

    suspend fun saveSdkConfig(config: SdkConfigDto?): SdkConfig?
    suspend fun saveSignUpConfig(config: SignUpConfigDto?): SignUpConfig?
    suspend fun saveTvConfig(config: TvConfigDto?): TvConfig?
}
