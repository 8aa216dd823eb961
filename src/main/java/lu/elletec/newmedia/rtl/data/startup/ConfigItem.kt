/*
 * One param/value pair of the startup config, read by Gson under the JSON names "param" and
 * "value".
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ConfigItem(
    @SerializedName("param")
    val param: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable
