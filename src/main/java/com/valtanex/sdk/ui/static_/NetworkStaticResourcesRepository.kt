/*
 * Fetches a page body over HTTP as text. On any failure it logs the error and returns null, and
 * the connection is disconnected either way.
 */
package com.valtanex.sdk.ui.static_

import logging.ErrorLogger
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

internal class NetworkStaticResourcesRepository : StaticResourcesRepository {
    override suspend fun getHTML(sourceURL: String): String? {
        var urlConnection: HttpURLConnection? = null
        return try {
            val url = URL(sourceURL)
            // A non-HTTP URL makes this cast throw, and the catch turns that into null.
            urlConnection = url.openConnection() as HttpURLConnection
            val input = BufferedInputStream(urlConnection.inputStream)
            // readText holds the whole body in memory; use closes the reader even if reading
            // throws.
            input.bufferedReader().use {
                it.readText()
            }
        } catch (e: Exception) {
            ErrorLogger.e(e)
            return null
        } finally {
            urlConnection?.disconnect()
        }
    }
}
