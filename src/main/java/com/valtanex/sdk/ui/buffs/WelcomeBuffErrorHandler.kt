/*
 * Logs any error thrown while the welcome buff is observed.
 */
package com.valtanex.sdk.ui.buffs

import logging.ErrorLogger

internal class WelcomeBuffErrorHandler {
    suspend fun handle(cause: Throwable) {
        ErrorLogger.e(cause)
    }

}
