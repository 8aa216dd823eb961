/*
 * Sends one Gemius full-page-view event per work request. WorkManager runs the worker and Hilt
 * injects the PreferencesHelper. createWorkRequest stores the screen string in the input data.
 * doWork reads it back, turns "webview/" screens into a page path, and sends an AudienceEvent. The
 * event's script identifier is the value stored under ANALYTICS_ID_KEY. A blank or missing screen
 * ends successfully without sending anything.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import util.ActivityHelper
import java.net.URLDecoder
import java.util.Locale
import java.util.Objects
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

@HiltWorker
class GemiusWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    val storeHelper: PreferencesHelper,
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val screen = inputData.getString("GemiusWorker.input_data_screen")
        if (screen.isNullOrBlank()) {
            return Result.success()
        }

        val subs = extractScreenPath(screen)
        // The key is "android" on phones and "androidt" on tablets. For example, a tablet with
        // path "news/1" sends subs "androidt/news/1", and a blank path sends just the key.
        val key = "android" + if (ActivityHelper.isTablet(context)) "t" else ""
        val identifier = if (subs.isBlank()) key else "${key}/${subs}"

        // Build and send the event.
        val event = AudienceEvent(context)
        event.setScriptIdentifier(storeHelper.getString(ANALYTICS_ID_KEY))
        event.setEventType(BaseEvent.EventType.FULL_PAGEVIEW)
        event.addExtraParameter("key", key)
        // The language resource is upper-cased with Locale.ROOT, so the result does not depend on
        // the device locale.
        event.addExtraParameter(
            "lan",
            context.getString(R.string.language).uppercase(Locale.ROOT)
        )
        event.addExtraParameter("subs", identifier)

        event.scriptIdentifier
        Objects.toString(event.extraParameters)
        event.sendEvent()

        // Success is returned after sending, so WorkManager never retries this request.
        return Result.success()
    }

    /**
     * Extract the screen path.
     */
    private fun extractScreenPath(screen: String): String {
        // Parsing the screen - WebView
        if (!screen.startsWith("webview/")) {
            return screen
        }

        // Every "webview/" is removed. The rest is URL-decoded and only its path is kept, with a
        // null path giving "". For example, "webview/%2Fa%2Fb.html" becomes "/a/b.html" and then
        // "a/b".
        val uri = Uri.parse(URLDecoder.decode(screen.replace("webview/", ""), "UTF-8")).path
            ?: return ""
        if (uri.startsWith("/")) {
            // Every ".html" is removed, not only a trailing one.
            return uri.replaceFirst("/", "").replace(".html", "")
        }
        return uri.replace(".html", "")
    }

    companion object {

        /**
         * This is the preference key read as the Gemius script identifier for each event.
         */
        const val ANALYTICS_ID_KEY = "GemiusWorker:analytics_id"

        /**
         * Create a work request with the [screen] identifier.
         */
        fun createWorkRequest(screen: String): OneTimeWorkRequest {
            val request = OneTimeWorkRequest.Builder(GemiusWorker::class.java)
            request.setInputData(
                Data.Builder()
                    .putString("GemiusWorker.input_data_screen", screen)
                    .build()
            )

            return request.build()
        }
    }
}
