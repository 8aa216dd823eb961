/*
 * Models one voteable buff as the API returns it, as a Gson-mapped data class that also fulfils
 * the BuffResponse contract through its overridden localisations, gameId and buffId. Timing
 * arrives in two forms: opensAt, closesAt and resolvesAt dates, and openedAtSeconds,
 * closedAtSeconds and resolvedAtSeconds as Long second counts. Each of those six is optional, next
 * to required vote, summary and results durations in seconds.
 */
package com.valtanex.sdk.data.api.models.buff

import com.valtanex.sdk.data.api.models.voteable.AnswerInterface
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.Lifecycle
import com.valtanex.sdk.data.api.models.voteable.LocalisationTextWrapper
import com.valtanex.sdk.data.api.models.voteable.VoteableAnswer
import com.valtanex.sdk.models.buffs.SponsorWrapper
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * The JSON key voteableId or its alternate id fills buffId; if a payload has both, Gson keeps the
 * one it processes last. Only gameId is a var, so it alone can be reassigned after parsing.
 */
data class VoteableBuffResponse(
    @SerializedName("localisations")
    override val localisations: List<String>,
    @SerializedName("gameId")
    override var gameId: String,
    @SerializedName(alternate = ["id"], value = "voteableId")
    override val buffId: String,
    @SerializedName("answerInterface")
    val answerInterface: AnswerInterface,
    @SerializedName("answers")
    val answers: List<VoteableAnswer>,
    @SerializedName("author")
    val author: LocalisationTextWrapper,
    @SerializedName("closesAt")
    val closesAt: DateTime?,
    @SerializedName("voteDurationSeconds")
    val voteDurationSeconds: Int,
    @SerializedName("summaryDurationSeconds")
    val summaryDurationSeconds: Int,
    @SerializedName("resultsDurationSeconds")
    val resultsDurationSeconds: Int,
    @SerializedName("isReplayable")
    val isReplayable: Boolean,
    @SerializedName("layout")
    val layout: Layout,
    @SerializedName("lifecycle")
    val lifecycle: Lifecycle,
    @SerializedName("opensAt")
    val opensAt: DateTime?,
    @SerializedName("participationPoints")
    val participationPoints: Int?,
    @SerializedName("question")
    val question: LocalisationTextWrapper,
    @SerializedName("resolvesAt")
    val resolvesAt: DateTime?,
    @SerializedName("sponsor")
    val sponsor: SponsorWrapper?,
    @SerializedName("openedAtSeconds")
    val openedAtSeconds: Long?,
    @SerializedName("closedAtSeconds")
    val closedAtSeconds: Long?,
    @SerializedName("resolvedAtSeconds")
    val resolvedAtSeconds: Long?
) : BuffResponse
