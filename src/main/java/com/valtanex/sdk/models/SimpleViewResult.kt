/*
 * Represents an outcome as either data or an error that may be null; Nothing lets each subclass
 * fit any result type.
 */
package com.valtanex.sdk.models

sealed class SimpleViewResult<out SuccessType, out ErrorType> {
    class Success<out SuccessType>(val data: SuccessType) : SimpleViewResult<SuccessType, Nothing>()
    class Error<out ErrorType>(val error: ErrorType?) : SimpleViewResult<Nothing, ErrorType>()
}
