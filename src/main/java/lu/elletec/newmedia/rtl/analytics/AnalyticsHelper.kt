/*
 * Gives one entry point for reporting screens, video plays and gallery photo selections to several
 * analytics back ends. Named events become GoogleAnalyticsWorker requests. Page and video views
 * become a GemiusWorker request, plus a PrismWorker request unless a stored flag turns that off.
 * All of these are enqueued on WorkManager instead of being sent on the caller's thread. Parameter
 * maps are plain HashMaps, either built here or parsed from a content URI's query. The class also
 * applies tracking consent to the Gemius config, syncs WebView user agents and sets a video
 * cookie.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.work.impl.WorkManagerImpl
import com.gemius.sdk.Config
import dagger.hilt.android.qualifiers.ApplicationContext
import util.ActivityHelper
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlin.math.min
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

open class AnalyticsHelper @Inject constructor(
    @ApplicationContext val context: Context,
    val storeHelper: PreferencesHelper
) {

    /**
     * Milestones are percentages in ascending order. calculateProgressMilestone scans them from
     * the end, so the first match is the highest milestone reached.
     */
    private val progressMilestones: IntArray = intArrayOf(0, 10, 25, 50, 75, 90)
    fun cancelDelayedWork() {
        // Only delayed requests carry this tag (see createRequest), so immediate events already
        // queued are not cancelled.
        WorkManagerImpl.getInstance(context).cancelAllWorkByTag("GoogleAnalyticsWorker.delayed_work")
    }

    /**
     * Set the user's consent regarding the tracking mechanisms.
     *
     * Clear tracking cookies and update the SDK configuration.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        Config.setUserTrackingEnabled(enabled)
        // Cookies are cleared only when tracking is turned off. Turning it on just updates the
        // flag.
        if (!enabled) {
            Config.clearTrackingCookies(context)
        }
    }

    /**
     * Create a hash map of analytics parameters.
     */
    fun createEmptyParameters(): HashMap<String, Any> {
        return HashMap()
    }

    /**
     * Build the desired arguments for the media player.
     */
    fun buildPlayerParameters(): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        result["rtl_mm_media_player"] = "app"
        return result
    }

    /**
     * Build the desired arguments for the rtl gallery.
     */
    fun buildGalleryParameters(
        gallery: Gallery,
        position: Int,
    ): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        // A missing id is sent as "unknown". The position is stored as given, so position 2 in a
        // 5-photo gallery gives photo_number "2" and number_of_photos "5".
        result["rtl_content_id"] = gallery.id ?: "unknown"
        result["rtl_phgall_photo_number"] = position.toString()
        result["rtl_phgall_number_of_photos"] = gallery.items.size.toString()

        if (!gallery.title.isNullOrBlank()) {
            result["rtl_phgall_title_gallery"] = gallery.title
        }
        // The position must be a valid index into gallery.items, or this throws
        // IndexOutOfBoundsException.
        val photo = gallery.items[position]
        if (!photo.author.isNullOrBlank()) {
            result["rtl_phgall_photo_author"] = photo.author
        }

        return result
    }

    /**
     * Parse the embedded query parameter from the [uri] into a hash map.
     */
    fun parseQueryParameters(uri: Uri): Map<String, Any> {
        val result = HashMap<String, Any>()
        val analytics = decodeAnalyticsQuery(uri)
        if (analytics.isNullOrBlank()) {
            return result
        }

        // Pieces without "=" are skipped. The text after the first "=" is URL-decoded, while the
        // key stays raw, and a duplicate key keeps its last value. For example, "a=1&b=x%20y&c"
        // gives {a=1, b=x y}.
        for (parameter in analytics.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            val idx = parameter.indexOf("=")
            if (idx != -1) {
                result[parameter.substring(0, idx)] = urlDecode(parameter.substring(idx + 1))
            }
        }
        return result
    }

    /**
     * Decode the 'analytics' query parameter of the [uri].
     */
    private fun decodeAnalyticsQuery(uri: Uri): String? {
        // With no "analytics" parameter, the whole raw query is parsed instead. Otherwise its
        // Base64 value is decoded and read as UTF-8, and malformed Base64 throws
        // IllegalArgumentException.
        val analytics = uri.getQueryParameter("analytics") ?: return uri.query
        val decodedBytes: ByteArray =
            Base64.decode(uri.getQueryParameter("analytics"), Base64.DEFAULT)
        return String(decodedBytes)
    }

    /**
     * Track an analytics [event].
     */
    fun trackEvent(
        event: String,
        parameters: Map<String, Any>,
        delay: Long = 0
    ) {
        logParameters(parameters)
        // The delay is in minutes, because createRequest passes it with TimeUnit.MINUTES. A
        // non-zero delay makes the request cancellable through cancelDelayedWork.
        WorkManagerImpl.getInstance(context).enqueue(
            GoogleAnalyticsWorker.createRequest(
                event,
                parameters,
                delay
            )
        )
    }

    /**
     * Track the selection of a [gallery] photo.
     */
    fun trackGallerySelect(
        gallery: Gallery,
        position: Int
    ) {
        trackEvent(
            "rtl_phgall_select",
            buildGalleryParameters(gallery, position)
        )
    }

    /**
     * Track an analytics video play request [contentUri].
     */
    fun trackVideo(contentUri: Uri) {
        // The id comes from the URI's analytics parameters. For example, id 42 gives the page
        // "media/video/42".
        val id = parseQueryParameters(contentUri)["rtl_content_id"] ?: "unknown"
        val page = "media/video/$id"

        WorkManagerImpl.getInstance(context).enqueue(GemiusWorker.createWorkRequest(page))
        // Gemius is always sent. Prism is skipped only when the stored flag is true, and it
        // defaults to false.
        if (storeHelper.preferences.getBoolean("AnalyticsHelper:store_disable_mw", false)) {
            return
        }
        WorkManagerImpl.getInstance(context).enqueue(PrismWorker.buildRequest(page))
    }

    /**
     * Track an analytics [screen] view event.
     */
    fun trackScreen(
        screen: String
    ) {
        // The screen name is placed under "screen_name" and sent as a "screen_view" event.
        trackEvent(GoogleAnalyticsWorker.SCREEN_VIEW_EVENT, GoogleAnalyticsWorker.screenParameters(screen))
    }

    /**
     * Track an analytics 'screen_view' event with [parameters].
     */
    fun trackScreenParameters(parameters: Map<String, Any> = HashMap()) {
        trackEvent(GoogleAnalyticsWorker.SCREEN_VIEW_EVENT, parameters)
    }

    /**
     * Track an analytics screen view [screen].
     */
    fun trackPage(screen: String) {
        // Works like trackVideo, except the screen string is used as the page unchanged.
        WorkManagerImpl.getInstance(context).enqueue(GemiusWorker.createWorkRequest(screen))
        if (storeHelper.preferences.getBoolean("AnalyticsHelper:store_disable_mw", false)) {
            return
        }
        WorkManagerImpl.getInstance(context).enqueue(PrismWorker.buildRequest(screen))
    }

    /**
     * Update the user agent string of the given [webView].
     */
    fun syncUserAgent(webView: WebView) {
        // When this flag is set, the WebView keeps its current user agent.
        if (storeHelper.preferences.getBoolean("AnalyticsHelper:store_disable_ua", false)) {
            return
        }
        Config.getSdkUserAgent(context) { result: String? ->
            webView.settings.userAgentString = result
        }
    }

    /**
     * Read every value of the provided [parameters].
     */
    fun logParameters(parameters: Map<String, Any>) {
        for (key in parameters.keys) {
            parameters[key]
            parameters[key].toString()
        }
    }

    /**
     * Calculate the last passed progress milestone.
     */
    fun calculateProgressMilestone(position: Double, total: Double): Int? {
        // A zero total would give an infinite or NaN ratio, so null is returned.
        if (total == 0.0) {
            return null
        }

        // The percent is rounded and capped at 100. For example, 30/120 gives 25, which maps to
        // milestone 25, and 59/60 gives 98, which maps to 90. A negative position matches no
        // milestone and returns null.
        val percent = min(100L, Math.round(position / total * 100))
        for (current in progressMilestones.indices.reversed()) {
            if (percent >= progressMilestones[current]) {
                return progressMilestones[current]
            }
        }
        return null
    }

    /**
     * Set the analytics cookie.
     */
    fun setVideoCookie(url: String?) {
        // The values fill the cookie template's format placeholders in this order. The device type
        // is "s" when ActivityHelper.isPhone is true and "t" otherwise.
        val options = arrayOf(
            context.getString(R.string.app_scheme),
            if (ActivityHelper.isPhone(context)) "s" else "t",
            "2.0.9", 69
        )

        val statement = context.getString(R.string.analytics_video_cookie_template).format(*options)
        val webManager: CookieManager = CookieManager.getInstance()
        webManager.setCookie(url, statement)
        // Flushing writes the cookie to persistent storage straight away.
        webManager.flush()
    }

    /**
     * Decode the analytics [value].
     */
    private fun urlDecode(value: String): String {
        // "+" becomes a space and %XX sequences are decoded as UTF-8. A malformed escape throws
        // IllegalArgumentException.
        return URLDecoder.decode(value, StandardCharsets.UTF_8.toString())
    }

    /**
     * Ability to provide analytic parameters.
     */
    interface AnalyticsProvider {
        fun getAnalyticsParameters(): Map<String, Any>
    }
}
