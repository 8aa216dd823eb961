package com.valtanex.sdk.data.api.models.stream

/**
 * Sealed result holding either a value of type T or a Throwable.
 */
sealed class StreamResult<out T> {
    class Success<out T>(val data: T) : StreamResult<T>()
    /**
     * Typed with Nothing, so one Failure fits any StreamResult<T>.
     */
    class Failure(val error: Throwable) : StreamResult<Nothing>()
}
