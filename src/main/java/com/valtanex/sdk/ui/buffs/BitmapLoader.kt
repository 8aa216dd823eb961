/*
 * Builds the screen address from the TV config URL, the stored screenWidth value and the SDK
 * client id.
 */
package com.valtanex.sdk.ui.buffs

import android.graphics.Bitmap

import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.UrlHelper
import com.valtanex.sdk.models.config.TvConfig

internal class BitmapLoader(
    private val config: TvConfig,
    private val screenWidth: String
) {
    suspend fun load(): Bitmap {
        // screenWidth is passed as the screen id, and the client id is read from
        // BuffSdk.clientScope on each call.
        return UrlHelper.buildScreenUrl(
            baseUrl = config.url,
            screenId = screenWidth,
            client = BuffSdk.clientScope.clientId
        )
    }
}
