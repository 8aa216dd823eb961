/*
 * Holds a leaderboard whose fields Gson maps from JSON keys of the same names, plus an empty
 * placeholder and a display title kept outside the constructor.
 */
package com.valtanex.sdk.models.leaderboard

import com.valtanex.sdk.data.api.models.voteable.LocalisationTextWrapper
import com.valtanex.sdk.models.buffs.SponsorWrapper
import com.google.gson.annotations.SerializedName

data class Leaderboard(
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("deletedAt")
    val deletedAt: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("gameIds")
    val gameIds: List<String>,
    @SerializedName("restrictEntityIds")
    val restrictEntityIds: List<String>?,
    @SerializedName("sponsor")
    val sponsor: SponsorWrapper?,
    @SerializedName("title")
    val title: LocalisationTextWrapper?,
    @SerializedName("updatedAt")
    val updatedAt: String
) {
    companion object {
        /**
         * The placeholder uses an empty string or empty list wherever one is possible, but passes
         * title as a wrapper around an empty list, not null.
         */
        val empty = Leaderboard("", "", "", "", emptyList(), emptyList(), null, LocalisationTextWrapper(emptyList()), "")
    }

    /**
     * Because it is declared in the class body, this title is not part of equals, hashCode,
     * toString or copy, so two leaderboards with different titles still compare equal.
     */
    var displayTitle: String? = null
}
