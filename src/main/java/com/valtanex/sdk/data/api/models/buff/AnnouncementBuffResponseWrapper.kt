/*
 * Gson envelope that unwraps the announcement object nested under the JSON key announcement.
 */
package com.valtanex.sdk.data.api.models.buff

import com.google.gson.annotations.SerializedName

data class AnnouncementBuffResponseWrapper(@SerializedName("announcement") val data: AnnouncementBuffResponse)
