package lu.elletec.newmedia.rtl.ui.gallery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Photo(
    @SerializedName("id") val id: String?,
    @SerializedName("thumbnailurl") val thumbnailUrl: String?,
    @SerializedName("url") val imageUrl: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("share_url") val shareUrl: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("author") val copyright: String?,
    @SerializedName("raw_author") val author: String?,

) : Parcelable
