/*
 * Holds every language's announcement content, read from the JSON array under the localisations
 * key.
 */
package com.valtanex.sdk.data.api.models.announcement

import com.google.gson.annotations.SerializedName

data class AnnouncementLocalisationContentWrapper(
    @SerializedName("localisations")
    val localisations: List<AnnouncementLocalisationContent>,
)
