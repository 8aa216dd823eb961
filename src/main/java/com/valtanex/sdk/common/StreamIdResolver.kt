/*
 * Returns the given stream ID unchanged, with no mapping or validation.
 */
package com.valtanex.sdk.common

object StreamIdResolver {
    fun resolveStreamId(streamId: String): String = streamId
}
