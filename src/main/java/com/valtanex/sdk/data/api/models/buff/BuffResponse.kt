/*
 * Sealed base for buff responses, so generateVodBuffs can match every subtype without an else.
 */
package com.valtanex.sdk.data.api.models.buff

sealed interface BuffResponse {
    val buffId: String
    var gameId: String
    val localisations: List<String>
}
