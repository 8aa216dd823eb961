/*
 * Holds an immutable pair of identifiers linking a screen to a stream.
 */
package com.valtanex.sdk.models.screen

data class ScreenData(
    val screenId: String,
    val streamId: String,
)
