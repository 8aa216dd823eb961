/*
 * Wraps the list of timeslots that TvGuideApiService.getTimetable returns for one channel and
 * date.
 */
package lu.elletec.newmedia.rtl.models.tv

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class TvGuide(
    @SerializedName("items")
    val items: List<TvGuideTimeslot>
) : Parcelable
