/*
 * Gallery model that Gson maps from JSON by the serialized names and that is passed between
 * screens as a Parcelable. Only items is required; every other field defaults to null.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Gallery(
    @SerializedName("id") val id: String? = null,
    @SerializedName("content_id") val contentId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("items") val items: Array<Photo>,
    @SerializedName("share_url") val shareUrl: String? = null,
) : Parcelable {
    /**
     * Throws ArrayIndexOutOfBoundsException for a position outside 0 until items.size.
     */
    fun getItem(position: Int): Photo = items[position]

    fun getItemCount(): Int = items.size
}
