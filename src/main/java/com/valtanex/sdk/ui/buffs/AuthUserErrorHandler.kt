/*
 * Logs any error thrown while the authenticated user is observed.
 */
package com.valtanex.sdk.ui.buffs

import logging.ErrorLogger

internal class AuthUserErrorHandler {
    suspend fun handle(cause: Throwable) {
        ErrorLogger.e(cause)
    }
}
