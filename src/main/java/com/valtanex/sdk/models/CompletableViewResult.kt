/*
 * View-side state for an operation without data: Loading, Success, or Error with an optional
 * cause.
 */
package com.valtanex.sdk.models

sealed class CompletableViewResult {
    object Success : CompletableViewResult()
    class Error(val error: Throwable? = null) : CompletableViewResult()
    object Loading : CompletableViewResult()
}
