/*
 * Converts a screen response into the domain ScreenData, dropping both timestamps.
 */
@file:JvmName("ScreenDataResponseKt")

package com.valtanex.sdk.data.api.models.screen

import com.valtanex.sdk.models.screen.ScreenData

fun ScreenDataResponse.toDomainModel() = ScreenData(
    screenId = screenId,
    streamId = streamId
)
