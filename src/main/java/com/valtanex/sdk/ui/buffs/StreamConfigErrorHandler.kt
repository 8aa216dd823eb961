/*
 * Logs any error thrown while the stream config is observed.
 */
package com.valtanex.sdk.ui.buffs

import logging.ErrorLogger

internal class StreamConfigErrorHandler {
    suspend fun handle(cause: Throwable) {
        ErrorLogger.e(cause)
    }
}
