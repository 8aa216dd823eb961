/*
 * Loads remote images as bitmaps and handles URL query parameters. buildScreenUrl adds the screen
 * and client parameters to a base URL, then loads the result through loadBitmap.
 */
package com.valtanex.sdk.common

import android.graphics.Bitmap
import android.net.Uri

import bitmaps.UrlBitmapBuilder

object UrlHelper {
    /**
     * Asks UrlBitmapBuilder for a bitmap with a width and height of 1000 each.
     */
    fun loadBitmap(url: String): Bitmap {
        val targetBitmap = UrlBitmapBuilder(url).run {
            width = 1000
            height = 1000
            bitmap()
        }
        return targetBitmap
    }

    fun buildScreenUrl(baseUrl: String, screenId: String?, client: String): Bitmap {
        // The query is built by plain string interpolation, so screenId and client go into the URL
        // exactly as given.
        val fullUrl = "$baseUrl?$SCREEN_ID=$screenId&$CLIENT_NAME=$client"
        return loadBitmap(fullUrl)
    }

    const val SCREEN_ID = "screenID"
    const val CLIENT_NAME = "clientName"
    const val STREAM_ID = "streamID"
    const val PROVIDER_ID = "providerID"

    /**
     * Finds the first query key that matches regardless of case and returns its value, or null
     * when no key matches.
     */
    fun getQueryParamIgnoreCase(uri: Uri, key: String): String? = uri.queryParameterNames
        .firstOrNull { it.equals(key, ignoreCase = true) }
        ?.let { uri.getQueryParameter(it) }

}
