/*
 * Gson-mapped stream winner payload, identified by its leaderboard id.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName

data class SocketPayloadStreamWinner(
    @SerializedName("gameId")
    override val gameId: String,
    override val localisations: List<String> = emptyList(),
    @SerializedName("leaderboardId")
    val leaderboardId: String,
) : SocketPayload {
    // Stream winner payloads carry no buff id
    override val buffId: String
        get() = ""
}
