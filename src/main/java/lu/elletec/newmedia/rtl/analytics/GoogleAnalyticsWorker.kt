/*
 * Delivers one Firebase Analytics event per work request. createRequest packs the event name under
 * an internal key into WorkManager Data, together with the parameters. It can also add a delay in
 * minutes and a tag. doWork unpacks the data, drops the internal key, keeps only non-blank string
 * values cut to 100 characters, and logs the event.
 */
package lu.elletec.newmedia.rtl.analytics

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.min

class GoogleAnalyticsWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Firebase.analytics gives the app's shared FirebaseAnalytics instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun doWork(): Result {
        val event = inputData.getString("GoogleAnalyticsWorker.input_data_event")
        if (event == null) {
            Result.failure()
        }
        // keyValueMap cannot be modified, so it is copied before sanitizeParams removes the
        // internal event key from it.
        val data = sanitizeParams(HashMap(inputData.keyValueMap))
        Objects.toString(data)

        val builder = ParametersBuilder()
        for (item in data.entries) {
            when(item.value) {
                is String -> builder.param(item.key, item.value as String)
                is Long -> builder.param(item.key, item.value as Long)
            }
        }
        firebaseAnalytics.logEvent(event!!, builder.bundle)
        return Result.success()
    }

    /**
     * Drop the internal event key and all non-string or blank values, and trim all values whose
     * lengths exceed the 100 character threshold.
     */
    private fun sanitizeParams(parameters: HashMap<String, Any>): Map<String, Any> {
        val result: MutableMap<String, Any> = HashMap()

        // Remove internal keys.
        parameters.remove("GoogleAnalyticsWorker.input_data_event")

        // Sanitize the parameters.
        for (entry in parameters.entries) {
            // Keep only non-blank string values.
            if (entry.value is String) {
                if (!(entry.value as String).isBlank()) {
                    // A value of 150 characters keeps its first 100, and shorter values are kept
                    // whole.
                    result[entry.key] = (entry.value as String).substring(0, min((entry.value as String).length, 100))
                }
            }
        }
        return result
    }

    companion object {

        const val SCREEN_VIEW_EVENT: String = "screen_view"

        /**
         * Create a screen parameter object for the given [screen] name and optional [parameters].
         */
        fun screenParameters(
            screen: String,
            parameters: Map<String, Any> = HashMap()
        ): HashMap<String, Any> {
            val result = HashMap<String, Any>()
            // screen_name is written after putAll, so it overrides any "screen_name" already in
            // the parameters.
            result.putAll(parameters)
            result["screen_name"] = screen
            return result
        }

        /**
         * Create a work request for the [event] with non-nullable [params].
         */
        fun createRequest(event: String, params: Map<String, Any>, delay: Long = 0): OneTimeWorkRequest {
            val request = OneTimeWorkRequest.Builder(GoogleAnalyticsWorker::class.java)
            val builder = Data.Builder()
            builder.putString("GoogleAnalyticsWorker.input_data_event", event)
            // Data accepts only primitive, String and array values. Any other type throws
            // IllegalArgumentException. Data that is too large makes build throw
            // IllegalStateException.
            builder.putAll(params)
            request.setInputData(builder.build())

            // A zero delay runs the request at once without the tag, so cancelDelayedWork cannot
            // cancel it.
            if (delay != 0L) {
                request.setInitialDelay(delay, TimeUnit.MINUTES)
                request.addTag("GoogleAnalyticsWorker.delayed_work")
            }
            return request.build()
        }
    }
}
