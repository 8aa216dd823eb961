/*
 * Unwraps the JSON object whose "localisations" array holds LocalisationText entries.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class LocalisationTextWrapper(
    @SerializedName("localisations")
    val localisations: List<LocalisationText>
)
