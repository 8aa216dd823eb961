/*
 * Callback that receives either a stream summary list or an error.
 */
package com.valtanex.sdk.models.stream

interface StreamListResultListener {
    fun onSuccess(list: StreamSummaryList)

    /**
     * The error argument may be null.
     */
    fun onError(t: Throwable?)
}
