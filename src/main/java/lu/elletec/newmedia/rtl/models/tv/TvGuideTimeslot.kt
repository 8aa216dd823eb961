/*
 * Models one TV guide timeslot, read from JSON and passed around as a Parcelable.
 */
package lu.elletec.newmedia.rtl.models.tv

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The analytics map is nullable and reassignable, and both its keys and values are strings.
 */
@Parcelize
class TvGuideTimeslot(
    @SerializedName("id")
    val id: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("analytics")
    var analytics: HashMap<String, String>?
) : Parcelable
