// Stand-in for the PubNub chat components' endpoint helpers (not on Maven Central).
package com.pubnub.framework.util.flow

import com.pubnub.api.Endpoint

/** Runs the request and returns its result, throwing its error. */
fun <T> Endpoint<T>.single(): T = sync()

/** Runs the request and hands its result or error to the matching callback. */
fun <T> Endpoint<T>.single(onSuccess: (T) -> Unit, onFailure: (Exception) -> Unit) {
    try {
        onSuccess(sync())
    } catch (e: Exception) {
        onFailure(e)
    }
}
