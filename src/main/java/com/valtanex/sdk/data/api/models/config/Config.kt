/*
 * Holds the settings Gson decodes from JSON for the menu, profile, votable sound, theme, time sync
 * and optional features.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys playVoteableSound and voteableSound fill properties spelled votable. Not every
 * parameter has a default, so there is no no-args constructor, and Gson may then build the object
 * without calling the constructor; a missing key is then left as false, 0 or null, not as its
 * Kotlin default.
 */
data class Config(
    @SerializedName("hideMenu")
    val hideMenu: Boolean,
    @SerializedName("hideProfilePicture")
    val hideProfilePicture: Boolean,
    @SerializedName("allowProfileEdit")
    val allowProfileEdit: Boolean,
    @SerializedName("resolveVotableAfter")
    val resolveVotableAfter: Int,
    @SerializedName("playVoteableSound")
    val playVotableSound: Boolean,
    @SerializedName("voteableSound")
    val votableSound: String?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("timeSync")
    val timeSync: Boolean,
    @SerializedName("secondScreenAppDelay")
    val secondScreenAppDelay: Int?,
    @SerializedName("welcomeBuffId")
    val welcomeBuffId: String? = null,
    @SerializedName("allowGamePoints")
    val allowGamePoints: Boolean? = null,
    @SerializedName("useLiveVoting")
    val useLiveVoting: Boolean? = null,
    @SerializedName("renderSportBuffUI")
    val renderSportBuffUI: Boolean? = null,
)
