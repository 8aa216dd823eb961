/*
 * Gson-mapped socket message for a vote window. It carries the game id, an identifier,
 * localisation strings, open, close and resolve timestamps, and the duration of each phase in
 * seconds.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName

/**
 * The JSON key voteableId fills the buffId override from SocketPayload. The timestamps stay raw
 * strings, and resolvesAt is nullable because the payload may omit it.
 */
data class SocketPayloadVoteable(
    @SerializedName("gameId")
    override val gameId: String,
    @SerializedName("voteableId")
    override val buffId: String,
    @SerializedName("localisations")
    override val localisations: List<String>,
    @SerializedName("opensAt")
    val opensAt: String,
    @SerializedName("closesAt")
    val closesAt: String,
    @SerializedName("resolvesAt")
    val resolvesAt: String?,
    @SerializedName("voteDurationSeconds")
    val voteDurationSeconds: Long,
    @SerializedName("summaryDurationSeconds")
    val summaryDurationSeconds: Long,
    @SerializedName("resultsDurationSeconds")
    val resultsDurationSeconds: Long,
) : SocketPayload
