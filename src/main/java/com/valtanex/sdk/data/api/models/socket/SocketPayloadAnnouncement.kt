/*
 * Gson-mapped announcement payload where the JSON key announcementId fills buffId, and opensAt is
 * kept as a raw string.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName

data class SocketPayloadAnnouncement(
    @SerializedName("gameId")
    override val gameId: String,
    @SerializedName("announcementId")
    override val buffId: String,
    @SerializedName("localisations")
    override val localisations: List<String>,
    @SerializedName("opensAt")
    val opensAt: String,
    @SerializedName("displayDurationSeconds")
    val displayDurationSeconds: Long,
) : SocketPayload
