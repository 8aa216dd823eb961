/*
 * Carries one report as a parcelable value, and its Gson names set the JSON fields. The view model
 * fills it and puts the Base64 text of the attached file in encodedMedia, which is sent as
 * "media".
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class MobileReport(
    @SerializedName("from") val from: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("message") val message: String,
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("media") val encodedMedia: String,
    @SerializedName("type") val type: String
) : Parcelable
