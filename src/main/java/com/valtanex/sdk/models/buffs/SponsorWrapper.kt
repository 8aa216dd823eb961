/*
 * Gson target for JSON whose localisations array holds Sponsor entries.
 */
package com.valtanex.sdk.models.buffs

import com.google.gson.annotations.SerializedName

data class SponsorWrapper(
    @SerializedName("localisations")
    val localisations: List<Sponsor>
)
