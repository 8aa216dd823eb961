/*
 * Gson model of shareable page data; the JSON key thumbnail maps to imageUrl, and every field is
 * nullable.
 */
package lu.elletec.newmedia.rtl.ui.webview

import com.google.gson.annotations.SerializedName

data class ShareData(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("header")
        val header: String? = null,
        @SerializedName("thumbnail")
        val imageUrl: String? = null,
        @SerializedName("share_url")
        val shareUrl: String? = null
)
