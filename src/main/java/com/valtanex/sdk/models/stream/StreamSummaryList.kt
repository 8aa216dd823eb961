/*
 * Pairs a list of stream summaries with metadata, which may be null.
 */
package com.valtanex.sdk.models.stream

import com.valtanex.sdk.models.Metadata

data class StreamSummaryList(
    val data: List<StreamSummary>,
    val metadata: Metadata?
)
