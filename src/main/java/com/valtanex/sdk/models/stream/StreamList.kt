/*
 * Pairs a list of streams with optional metadata.
 */
package com.valtanex.sdk.models.stream

import com.valtanex.sdk.models.Metadata

/**
 * Metadata is nullable, so callers must handle its absence.
 */
data class StreamList(
    val data: List<Stream>,
    val metadata: Metadata?,
)
