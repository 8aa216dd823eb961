/*
 * Outcome of an operation that yields no data: either Success or a Failure holding a Throwable.
 */
package com.valtanex.sdk.models

import com.valtanex.sdk.data.api.models.ApiError
import java.util.Locale

sealed class CompletableDataResult {
    class Failure(val error: Throwable) : CompletableDataResult() {
        val message: String?
            get() {
                // For an ApiError, this returns its error text with the first character uppercased
                // in the root locale, so "not found" becomes "Not found". Otherwise it returns the
                // throwable's own message, which may be null.
                return if (error is ApiError) {
                    error.error.replaceFirstChar {
                        it.uppercase(Locale.ROOT)
                    }
                } else error.message
            }
    }

    object Success : CompletableDataResult()
}
