package com.valtanex.sdk.ui.group

import logging.AppLog

/** Logs chat token exchange failures without crashing. */
internal object ChatTokenFailureHandler {
  /**
   * The throwable is not logged, only a fixed failure line.
   */
  fun handle(e: Throwable) {
    AppLog.log("Chat getChatToken: failure")
  }
}
