/*
 * A stream counts as ended only once endedAt lies before System.currentTimeMillis(); a null
 * endedAt means it has not ended.
 */
package com.valtanex.sdk.common.extensions

import com.valtanex.sdk.models.stream.Stream
import com.valtanex.sdk.models.stream.StreamSummary

internal fun Stream.isEnded() = endedAt?.let { it < System.currentTimeMillis() } ?: false
internal fun StreamSummary.isEnded() = endedAt?.let { it < System.currentTimeMillis() } ?: false
