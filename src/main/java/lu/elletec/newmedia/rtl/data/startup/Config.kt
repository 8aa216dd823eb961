/*
 * Holds the startup configuration as a list of param/value pairs and looks values up by key. The
 * companion constants are key names to pass to findValue.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Config(
    val items: Array<ConfigItem>? = null,
) : Parcelable {

    /**
     * Scans in order and returns the value of the first item whose param equals key, so with
     * duplicate params the earliest one wins. It returns null for null or empty items or no match,
     * and a matching item may itself carry a null value.
     */
    fun findValue(key: String): String? {
        if (items.isNullOrEmpty()) return null
        for (item in items.orEmpty()) {
            if (item.param == key) {
                return item.value
            }
        }
        return null
    }

    companion object {
        const val startupController = "startup_controller"

        const val adVideoUrl = "ad_video_url"
        const val analyticsUrl = "analytics_url"
        const val mwId = "mw_id"

        // Streaming DRM
        const val drmAndroidLAUrl = "drm_android_l_a_url"

        const val mwstaturlFallback = "mwstaturl_fallback"

        // Radio livestream fallback parameters
        const val radioLivestreamFallbackChannel = "radio_livestream_fallback_channel"
        const val radioLivestreamFallbackContentId = "radio_livestream_fallback_content_id"
        const val radioLivestreamFallbackUrl = "radio_livestream_fallback_url"

        // Terms and conditions
        const val loginTerms = "login_terms"

        // Flags
        const val disableUa = "disable_ua"
        const val disableMw = "disable_mw"
    }
}
