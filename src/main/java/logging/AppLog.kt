/*
 * A singleton that forwards each message to Timber at debug, info, verbose or error level;
 * instance and logger both return the object itself.
 */
package logging

import timber.log.Timber

/**
 * The SDK's debug log, written through Timber (planted only in debug mode).
 */
object AppLog {

    val instance: AppLog get() = this
    val logger: AppLog get() = this

    fun log(message: String) {
        Timber.d(message)
    }

    fun i(message: String) {
        Timber.i(message)
    }

    fun v(message: String) {
        Timber.v(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }
}
