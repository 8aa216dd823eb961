/*
 * Passes each throwable it receives to ErrorLogger.e.
 */
package com.valtanex.sdk.ui.group

import logging.ErrorLogger

internal class GroupStateErrorLogger {
    suspend operator fun invoke(error: Throwable) {
        ErrorLogger.e(error)
    }
}
