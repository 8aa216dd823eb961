/*
 * Declares suspend calls returning screen data in a DataResult, created or looked up by stream id,
 * or fetched by screen id.
 */
package com.valtanex.sdk.data.repositories.screen

import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.screen.ScreenData

interface ScreenRepository {
    suspend fun createScreen(streamId: String): DataResult<ScreenData>
    suspend fun getScreenData(streamId: String): DataResult<ScreenData>
    suspend fun getScreenDataByScreenId(screenId: String): DataResult<ScreenData>
}
