/*
 * A singleton that forwards errors and diagnostics to Timber at the matching level; instance and
 * logger both return the object itself.
 */
package logging

import timber.log.Timber

/**
 * The SDK's error log: errors and diagnostics go to Timber, which logs only once the SDK has
 * planted a tree (debug mode).
 */
object ErrorLogger {

    val instance: ErrorLogger get() = this
    val logger: ErrorLogger get() = this

    fun e(throwable: Throwable?, message: String? = null) {
        Timber.e(throwable, message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun error(throwable: Throwable) = e(throwable)

    fun d(throwable: Throwable?) {
        Timber.d(throwable)
    }

    fun d(message: String, detail: Any? = null) {
        // The detail's type picks the output. A Throwable is logged with the message, and an array
        // is joined one element per line after a space. Anything else is appended as text, so
        // d("ids", arrayOf(1, 2)) logs "ids 1\n2".
        when (detail) {
            null -> Timber.d(message)
            is Throwable -> Timber.d(detail, message)
            is Array<*> -> Timber.d("$message ${detail.joinToString("\n")}")
            else -> Timber.d("$message $detail")
        }
    }

    fun i(message: String) {
        Timber.i(message)
    }

    fun v(message: String) {
        Timber.v(message)
    }

    fun w(message: String) {
        Timber.w(message)
    }
}
