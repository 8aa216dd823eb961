/*
 * Gson model pairing a VOD's announcements with its VOD data, which may be absent.
 */
package com.valtanex.sdk.data.api.models.buff

import com.google.gson.annotations.SerializedName

data class BuffVodAnnouncementsListResponse(
    @SerializedName("announcements") val announcements: List<AnnouncementBuffResponse>,
    @SerializedName("vod") val vodData: VodDataResponse?
)
