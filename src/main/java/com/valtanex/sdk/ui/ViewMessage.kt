/*
 * Holds three kinds of request: start a stream, open a stream from QR content, or update the
 * current stream. Each one carries the listener that receives the stream's result.
 */
package com.valtanex.sdk.ui

import com.valtanex.sdk.models.stream.StreamResultListener

/**
 * A request made on a BuffView, queued until the view is attached and then handled in order.
 */
internal sealed class ViewMessage {

    /**
     * A stream is named by an id, an external id or both, since both fields are nullable.
     */
    class StartStreamMessage(
        val streamId: String?,
        val streamExternalId: String?,
        val isSecondScreen: Boolean,
        val listener: StreamResultListener,
    ) : ViewMessage()

    class QrContentMessage(
        val qrContent: String,
        val listener: StreamResultListener,
    ) : ViewMessage()

    class UpdateStreamMessage(
        val streamId: String?,
        val streamExternalId: String?,
        val listener: StreamResultListener,
    ) : ViewMessage()
}
