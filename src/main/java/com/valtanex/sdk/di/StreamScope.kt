/*
 * Identifies a stream within a game, and scopeId defaults to streamId.
 */
package com.valtanex.sdk.di

data class StreamScope(
    val gameId: String,
    val streamId: String,
    val scopeId: String = streamId
)
