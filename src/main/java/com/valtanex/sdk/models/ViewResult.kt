/*
 * Models a screen state as loading, loaded content, or an error message.
 */
package com.valtanex.sdk.models

sealed class ViewResult<out T> {
    object Loading : ViewResult<Nothing>()
    class Content<out T>(val content: T) : ViewResult<T>()
    class Error(val error: String?) : ViewResult<Nothing>()
}
