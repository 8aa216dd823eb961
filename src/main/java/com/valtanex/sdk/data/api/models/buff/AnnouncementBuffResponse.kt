/*
 * Gson model of one announcement buff from the API, implementing the sealed BuffResponse so
 * generateVodBuffs can dispatch on it. Its nullable second-based timestamps decide which timeline
 * entries an announcement yields.
 */
package com.valtanex.sdk.data.api.models.buff

import com.valtanex.sdk.data.api.models.announcement.AnnouncementLocalisationContentWrapper
import com.valtanex.sdk.data.api.models.voteable.LocalisationTextWrapper
import com.valtanex.sdk.models.buffs.SponsorWrapper
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class AnnouncementBuffResponse(
    @SerializedName("localisations")
    override val localisations: List<String>,
    @SerializedName("gameId")
    override var gameId: String,
    @SerializedName("announcementId")
    override val buffId: String,
    @SerializedName("author")
    val author: LocalisationTextWrapper,
    @SerializedName("content")
    val content: AnnouncementLocalisationContentWrapper,
    @SerializedName("displayDurationSeconds")
    val displayDurationSeconds: Int,
    @SerializedName("isReplayable")
    val isReplayable: Boolean,
    @SerializedName("opensAt")
    val opensAt: DateTime?,
    @SerializedName("sponsor")
    val sponsor: SponsorWrapper?,
    @SerializedName("openedAtSeconds")
    val openedAtSeconds: Long?,
    @SerializedName("closedAtSeconds")
    val closedAtSeconds: Long?,
    @SerializedName("resolvedAtSeconds")
    val resolvedAtSeconds: Long?
) : BuffResponse
