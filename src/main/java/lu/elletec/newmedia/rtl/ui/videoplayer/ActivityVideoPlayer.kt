/*
 * Full-screen video activity. It reads the content and ad URLs from its intent, starts video
 * tracking and asks the view model to play the content. Once the view model's content source
 * emits, it checks ad consent and configures the player's source. Lifecycle callbacks are
 * forwarded to the player view and report played ranges to analytics: onPause schedules a report
 * with delay 30, and onResume cancels pending work. The ended flag, set by EndedListener, stops
 * these reports once playback has finished. A missing content URL shows an error toast and closes
 * the activity.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window

import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.net.toUri

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.player.Player

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.analytics.PlayerAnalytics
import lu.elletec.newmedia.rtl.databinding.ActivityVideoplayerBinding
import lu.elletec.newmedia.rtl.livestreamPlayer.connectAndStop
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

import util.ActivityHelper

@AndroidEntryPoint
class ActivityVideoPlayer : BaseVideoPlayerActivity(), AnalyticsHelper.AnalyticsProvider {

    companion object {
        const val ARG_CONTENT_URL = "argument_content_url"
        const val ARG_AD_URL = "argument_ad_url"

        /**
         * Both URLs go into a fresh Bundle that replaces any existing extras. A null adUrl is
         * stored as null and read back as null by getArgumentUrls.
         */
        fun createIntent(context: Context, contentUrl: String, adUrl: String?): Intent {
            val intent = Intent(context, ActivityVideoPlayer::class.java)

            val args = Bundle()
            args.putString(ARG_CONTENT_URL, contentUrl)
            args.putString(ARG_AD_URL, adUrl)
            intent.replaceExtras(args)

            return intent
        }
    }

    @Inject
    lateinit var analyticsHelper: PlayerAnalytics

    @Inject
    lateinit var consentHelper: ConsentHelper

    @Inject
    lateinit var storeHelper: PreferencesHelper

    private lateinit var contentUri: Uri

    private var _binding: ActivityVideoplayerBinding? = null
    /**
     * Valid only between the inflate in onCreate and the clearing in onDestroy; any access outside
     * that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<VideoPlayerViewModel>()

    private var player: Player? = null
    /**
     * Set by EndedListener when playback finishes. It suppresses progress reports in onPause and
     * onDestroy.
     */
    private var ended: Boolean = false
    /**
     * Records that onPause scheduled a delayed report, so that onResume knows to cancel it.
     */
    private var wasPaused = false

    /**
     * Merges the content parameters with the current program metadata. The program metadata is put
     * last, so it wins on a shared key.
     */
    override fun getAnalyticsParameters(): Map<String, Any> {
        val contentParams = analyticsHelper.getContentParameters(contentUri)
        val prodParams = viewModel.getCurrentProgramMetadata()
        val parameters = HashMap<String, Any>(contentParams)
        parameters.putAll(prodParams)
        return parameters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = ActivityVideoplayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityHelper.register(this)

        val (contentUrl, adUrl) = getArgumentUrls(intent)
        // With no content URL nothing can play, so the activity shows a toast and finishes before
        // contentUri is assigned.
        if (contentUrl == null) {
            showErrorAndClose(R.string.toast_general_error)
            return
        }

        contentUri = contentUrl.toUri()

        analyticsHelper.setVideoCookie(contentUri.toString())
        analyticsHelper.trackVideo(contentUri)

        // Ad setup waits for the view model's source. Each emission runs requestAdPlayback and
        // configures the player again.
        viewModel.contentUriSource.observe(this) {
            requestAdPlayback(adUrl)
        }
        viewModel.playVideo(contentUri)
    }

    override fun onDestroy() {
        // If playback did not end, any delayed work is dropped and a final report is sent with the
        // default delay of 0.
        if (!ended) {
            analyticsHelper.cancelDelayedWork()
            trackProgress()
        }
        binding.playerView.onDestroy()
        _binding = null
        ActivityHelper.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (!ended) {
            wasPaused = true
            // Scheduled with delay 30. Returning through onResume cancels it via
            // cancelDelayedWork.
            trackProgress(30)
        }
        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            wasPaused = false
            analyticsHelper.cancelDelayedWork()
        }
        binding.playerView.onResume()
    }

    override fun onStart() {
        super.onStart()

        connectAndStop(this)
    }

    /**
     * Sends the player view's player and its duration to analytics. onDestroy uses the default
     * delay of 0, and onPause passes 30.
     */
    private fun trackProgress(delay: Long = 0) {
        val playedRangesObject = binding.playerView.player
        analyticsHelper.requestPlayedRanges(playedRangesObject, this, binding.playerView.player.duration, delay)
    }

    private fun requestAdPlayback(adUrl: String?) {
        consentHelper.checkConsents({ consentByVendor ->
            val adsGranted = consentByVendor[R.string.consent_vendor_adnuntius_ads] == true
            try {
                val player = binding.playerView.player
                player.autoplay = true
                player.source = buildSourceDescription(contentUri, adsGranted, adUrl)
                player.addEventListener(PlayerEventTypes.ENDED, EndedListener(this))
                this.player = player
                // The activity keeps the player returned by the analytics helper, replacing the
                // one stored on the line above.
                this.player = analyticsHelper.addPlayerListeners(this.player!!, this)

                // The buff stream starts only for content URIs that carry buff ids.
                if (BuffHelper.hasBuffIds(contentUri)) {
                    BuffHelper.startBuffStream(binding.buffView, contentUri)
                }

            } catch (e: Exception) {
                // Any failure while configuring the player closes the activity with a generic
                // error.
                showErrorAndClose(R.string.toast_general_error)
            }
        }, R.string.consent_vendor_adnuntius_ads)
    }

    private fun showErrorAndClose(@StringRes message: Int) {
        ActivityHelper.showToast(this, message)
        finish()
    }


    private fun getArgumentUrls(intent: Intent): Pair<String?, String?> {
        // With no extras, both URLs are null, which onCreate treats as a missing content URL.
        val arguments = intent.extras ?: return Pair(null, null)
        val contentUrl: String? = arguments.getString(ARG_CONTENT_URL)
        val adUrl: String? = arguments.getString(ARG_AD_URL)
        return Pair(contentUrl, adUrl)
    }

    /**
     * Holds the activity so it can set the activity's ended flag when the player reports ENDED.
     */
    internal class EndedListener(val player: ActivityVideoPlayer) : EventListener<EndedEvent> {
        override fun handleEvent(event: EndedEvent) {
            player.ended = true
        }
    }
}
