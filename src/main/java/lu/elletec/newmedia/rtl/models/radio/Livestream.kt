/*
 * Holds one radio livestream entry, read from JSON through the Gson key names and passed between
 * Android components as a Parcelable.
 */
package lu.elletec.newmedia.rtl.models.radio

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Channel, content id and URL are required, while name, language and thumbnail default to null,
 * and only name can be reassigned.
 */
@Parcelize
class Livestream(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("content_id")
    val contentId: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null
) : Parcelable
