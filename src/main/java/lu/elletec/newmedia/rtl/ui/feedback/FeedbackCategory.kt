/*
 * One feedback category read by Gson; a missing id or title stays null.
 */
package lu.elletec.newmedia.rtl.ui.feedback

import com.google.gson.annotations.SerializedName

class FeedbackCategory {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("title")
    val title: String? = null
}
