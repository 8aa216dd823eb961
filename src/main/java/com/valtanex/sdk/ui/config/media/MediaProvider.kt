/*
 * Declares a suspend call that returns a stream of nullable sound settings.
 */
package com.valtanex.sdk.ui.config.media

import com.valtanex.sdk.data.api.models.config.Sound
import kotlinx.coroutines.flow.Flow

interface MediaProvider {
    suspend fun getMediaConfig(): Flow<Sound?>
}
