/*
 * Result of an operation that yields a T, either Success with data or Failure with a Throwable.
 * Because T is covariant, a Failure typed as DataResult<Nothing> can stand in for any
 * DataResult<T>.
 */
package com.valtanex.sdk.models

import com.valtanex.sdk.data.api.models.ApiError
import java.util.Locale

sealed class DataResult<out T> {
    class Success<out T>(val data: T) : com.valtanex.sdk.models.DataResult<T>()
    class Failure(val error: Throwable) : com.valtanex.sdk.models.DataResult<Nothing>() {
        /**
         * Derived the same way as in CompletableDataResult, which uppercases the first letter of
         * ApiError text and otherwise uses the throwable's message.
         */
        val message: String?
            get() {
                return if (error is ApiError) {
                    error.error.replaceFirstChar {
                        it.uppercase(Locale.ROOT)
                    }
                } else error.message
            }
    }

    /**
     * Null for Success; for Failure, returns the message, which itself can be null.
     */
    fun errorMessageOrNull(): String? {
        return when (this) {
            is Success -> null
            is Failure -> message
        }
    }

    fun getOrNull(): T? {
        return when (this) {
            is Success -> data
            is Failure -> null
        }
    }
}
