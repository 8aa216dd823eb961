package com.valtanex.sdk.ui.group

import logging.ErrorLogger

/** Logs user data flow errors without crashing. */
internal object ObserveUserDataErrorHandler {
  /**
   * Only logs the error; it is neither rethrown nor turned into state.
   */
  fun handle(error: Throwable) {
    ErrorLogger.e(error)
  }
}
