/*
 * Gson-mapped leaderboard standing; every field is nullable and defaults to null, so missing JSON
 * keys stay null.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.annotations.SerializedName

data class Standing(

    @SerializedName("rank")
    val rank: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("totalPoints")
    val totalPoints: Int? = null,

    @SerializedName("score")
    val score: Float? = null,

    )
