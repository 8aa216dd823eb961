/*
 * Callback for a single stream summary result, with a companion factory for a default that only
 * logs.
 */
package com.valtanex.sdk.models.stream

import logging.ErrorLogger

interface StreamResultListener {
    fun onSuccess(data: StreamSummary)

    fun onError(t: Throwable?)

    companion object {
        // Each call builds a new anonymous listener that logs failures at error level and
        // successes at verbose level.
        fun defaultOnStartStreamListener(): StreamResultListener {
            return object : StreamResultListener {
                override fun onError(t: Throwable?) {
                    // The throwable may be null and is handed to the logger unchanged.
                    ErrorLogger.logger.e(t)
                }

                override fun onSuccess(data: StreamSummary) {
                    ErrorLogger.logger.v("Stream: ${data.id} initialized successfully")
                }
            }
        }
    }
}
