/*
 * Runs a WorkManager job that records a screen view by loading an analytics URL in an off-screen
 * WebView with JavaScript, DOM storage and third-party cookies enabled. buildRequest places the
 * screen name in the input data. startWork wraps the load in a ListenableFuture, and
 * PageLoadClient completes that future with Success when the page finishes loading. The URL base
 * is read from preferences, and the fallback key is used whenever the primary value is null or
 * blank.
 */
package lu.elletec.newmedia.rtl.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.hilt.work.HiltWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import extensions.isTablet
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

@SuppressLint("SetJavaScriptEnabled")
@HiltWorker
class PrismWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
    val storeHelper: PreferencesHelper
): ListenableWorker(context, workerParams) {

    /**
     * Both values are read once, when the worker is constructed, so a preference changed later
     * only affects workers created after the change.
     */
    private val storeUrl = storeHelper.getString(storeUrlKey)
    private val storeUrlFallback = storeHelper.getString(storeUrlFallbackKey)

    companion object {
        const val storeUrlKey = "PrismWorker:store_url"
        const val storeUrlFallbackKey = "PrismWorker:store_url_fallback"

        // The input-data key here must match the key startWebViewWork reads, or every run
        // completes immediately without loading anything.
        fun buildRequest(screen: String): OneTimeWorkRequest {
            val data = Data.Builder().apply {
                putString("PrismWorker.input_data_screen", screen)
            }.build()
            return OneTimeWorkRequest.Builder(PrismWorker::class.java)
                .setInputData(data)
                .build()
        }

        private fun startWebViewWork(
            worker: PrismWorker,
            completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
        ): Any? {
            val screen = worker.inputData.getString("PrismWorker.input_data_screen")
            val mainHandler = Handler(Looper.getMainLooper())

            // The return value is only the resolver's debug tag. It is the post result when a load
            // is started, or the set result when the screen is null or blank; a blank screen
            // counts as success with no request made.
            return if (!screen.isNullOrBlank()) {
                val url = worker.buildUrlForScreen(screen)
                val webView = WebView(worker.context).apply {
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                    }
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                    webViewClient = PageLoadClient(completer)
                }
                // The load is posted to the main looper. The future stays pending until
                // onPageFinished fires.
                mainHandler.post {
                    webView.loadUrl(url)
                }
            } else {
                completer.set(ListenableWorker.Result.Success())
            }
        }
    }

    private fun buildMetriwebUrl(analyticsUrl: String, misc: String): String {
        // The formatted string resource receives "t" on tablets and "s" otherwise, a fixed
        // literal, and the screen name as misc.
        val devVersion = if (this.context.isTablet()) "t" else "s"

        return analyticsUrl + this.context.getString(
            R.string.metriweb_params,
            devVersion,
            "2.0.9",
            misc)
    }

    private fun buildUrlForScreen(screen: String): String {
        return if (!storeUrl.isNullOrBlank()) {
            buildMetriwebUrl(storeUrl, screen)
        } else {
            // The fallback must be stored whenever the primary URL is null or blank, or the !!
            // throws.
            buildMetriwebUrl(storeUrlFallback!!, screen)
        }
    }

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        // The completer is handed to startWebViewWork, which either completes it directly or
        // passes it on to PageLoadClient.
        return CallbackToFutureAdapter.getFuture { completer ->
            startWebViewWork(this, completer)
        }
    }

    class PageLoadClient: WebViewClient {
        private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>

        constructor(
            completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
        ): super() {  this.completer = completer }

        // Listening for page loaded
        override fun onPageFinished(view: WebView, url: String) {
            // Every finished page load reports Success. No error callback is overridden, so a
            // failed load completes only if onPageFinished still fires.
            completer.set(ListenableWorker.Result.Success())
        }
    }
}
