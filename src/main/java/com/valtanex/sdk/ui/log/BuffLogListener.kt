/*
 * Callback interface through which log messages are passed as plain strings.
 */
package com.valtanex.sdk.ui.log

internal interface BuffLogListener {
    fun onLog(message: String)
}
