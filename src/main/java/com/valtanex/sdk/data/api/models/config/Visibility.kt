/*
 * Gson-mapped flags for whether profile editing is allowed and whether leaderboard pictures are
 * hidden.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class Visibility(
    @SerializedName("editProfile")
    val editProfile: Boolean,
    @SerializedName("hideLeaderBoardPictures")
    val hideLeaderBoardPictures: Boolean

)
