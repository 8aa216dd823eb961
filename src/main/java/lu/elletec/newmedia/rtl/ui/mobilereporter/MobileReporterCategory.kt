/*
 * Holds one category as parsed by Gson. Either field may be null, and the view model skips any
 * entry with a null field.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import com.google.gson.annotations.SerializedName

class MobileReporterCategory {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

}
