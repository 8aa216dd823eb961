/*
 * Menu entry read from JSON by Gson field names and passed around as a Parcelable, with title and
 * url kept in a nested Data object.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class MenuItem constructor(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("parentId")
    val parentId: Long = 0.toLong(),
    @SerializedName("celltype")
    val cellType: String = "",
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("open")
    var isExpanded: Boolean = false,
    @SerializedName("data")
    private val data: Data = Data()
) : Parcelable {

    /**
     * Title and url are reachable only through these getters, because data is private.
     */
    fun getTitle() : String = data.title
    fun getUrl() : String = data.url

    @Parcelize
    class Data constructor(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("url")
        val url: String = ""
    ) : Parcelable

}
