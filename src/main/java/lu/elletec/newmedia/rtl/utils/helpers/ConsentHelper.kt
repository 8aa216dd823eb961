package lu.elletec.newmedia.rtl.utils.helpers

import android.app.Application
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import java.util.Objects
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R

/**
 * Publisher Consent Helper for handling consent via the Didomi SDK.
 * A wrapper around the Didomi SDK with some convenience methods for our app.
 *
 * @constructor the application context injected by Hilt
 */
class ConsentHelper @Inject constructor(
        @ApplicationContext val context: Context
) {
    /**
     * Maps each caller listener to its forwarder so the same forwarder instance can be
     * unregistered from Didomi later.
     */
    private val listenerMap: HashMap<OnConsentChangedListener, EventListener> =
            HashMap()

    fun interface OnConsentChangedListener {
        fun onConsentChangedListener()
    }

    fun interface Callable {
        fun call()
    }

    fun interface ConsentCallable {
        /**
         * Notify listener when consent was given and which ones.
         *
         * @param consent a HashMap providing the status of each requested vendor's consent
         */
        fun call(consent: Map<Int, Boolean>)
    }

    /**
     * A consent change forwarder allowing kotlin classes to listen for Didomi consent changes.
     */
    class ConsentEventForwarder(
            private val consentListener: OnConsentChangedListener
    ) : EventListener() {

        /**
         * Called by the Didomi SDK when consent changes occur.
         * Notify listeners over another interface.
         *
         * @param event the consent change event
         */
        override fun consentChanged(event: ConsentChangedEvent) {
            super.consentChanged(event)

            consentListener.onConsentChangedListener()
        }
    }

    /**
     * Add a listener to be notified of consent changes at all times after initialisation.
     *
     * @param consentListener the OnConsentChangedListener to be notified
     */
    fun addConsentListener(consentListener: OnConsentChangedListener) {

        val eventHandler = ConsentEventForwarder(consentListener)

        // Adding the same listener twice replaces the map entry but leaves the earlier forwarder
        // registered with Didomi, where it can no longer be removed.
        listenerMap[consentListener] = eventHandler

        Didomi.getInstance().addEventListener(eventHandler)
    }

    /**
     * Remove a consent changes listener if it exists.
     *
     * @param consentListener the OnConsentChangedListener to be removed
     */
    fun removeConsentListener(consentListener: OnConsentChangedListener) {

        // Removing an unknown listener does nothing.
        if (listenerMap.containsKey(consentListener)) {

            val eventHandler = listenerMap[consentListener]

            Didomi.getInstance().removeEventListener(eventHandler!!)

            listenerMap.remove(consentListener)
        }
    }

    /**
     * Entry point for consent check.
     * This method will be invoked when all Didomi resources are ready.
     * In case of error, the callable will be run regardless of consent status.
     * Usage: Didomi.getInstance().onReady { callable.call() }
     *
     * @param callable the Callable to be executed
     */
    fun whenReady(callable: Callable) {

        // If Didomi throws, for example when not initialized, the callable runs immediately
        // regardless of consent.
        try {

            Didomi.getInstance().onReady {
                callable.call()
            }

        } catch (e: Exception) {
            e.printStackTrace()

            callable.call()
        }
    }

    /**
     * Branch out based on consent.
     * If there is a valid consent for the requested vendor, the callable is run.
     *
     * @param positive the Callable if consent was given
     * @param vendorResourceId a String resource ID pointing to the consent query vendor
     */
    fun ifConsentGiven(positive: Callable?, vendorResourceId: Int) {
        branchOnConsent(positive, null, vendorResourceId)
    }

    /**
     * Branch out based on consent.
     * If there is no valid consent for the requested vendor, the callable is run.
     *
     * @param negative the Callable if consent was denied
     * @param vendorResourceId a String resource ID pointing to the consent query vendor
     */
    fun ifConsentDenied(negative: Callable?, vendorResourceId: Int) {
        branchOnConsent(null, negative, vendorResourceId)
    }

    /**
     * Execute the Callable matching the valid consent provided for requested a vendor.
     * In case of error, the positive Callable is run.
     *
     * @param positive the Callable if consent was given
     * @param negative the Callable if no consent was given
     * @param vendorResourceId a String resource ID pointing to the consent query vendor
     */
    fun branchOnConsent(
            positive: Callable?, negative: Callable?,
            vendorResourceId: Int
    ) {
        // On failure the positive branch runs, so code gated by this method proceeds as if consent
        // was given.
        try {
            Didomi.getInstance().onReady {

                // Either there is consent or not
                if (hasConsent(vendorResourceId)) positive?.call()
                else negative?.call()
            }

        } catch (e: Exception) {
            e.printStackTrace()

            positive?.call()
        }
    }

    /**
     * Checks consents for the provided vendor SDKIds.
     *
     * @param callable the ConsentCallable to be executed when consent is known
     * @param vendorResourceIds 1-n resource IDs pointing to [getString] SDKIds of the requested vendors
     */
    fun checkConsents(
            callable: ConsentCallable?,
            vararg vendorResourceIds: Int
    ) {
        val consentsGiven = HashMap<Int, Boolean>()

        // Every vendor starts as false so the fallback call reports no consent for all of them.
        for (resourceId in vendorResourceIds) consentsGiven[resourceId] = false

        try {

            // Entries are overwritten in place, so the map passed to the callable holds the actual
            // status once Didomi is ready.
            Didomi.getInstance().onReady {

                // Check whether consent provided by the publisher
                for (id in vendorResourceIds) {

                    consentsGiven[id] = hasConsent(id)
                    Objects.toString(consentsGiven[id])
                }

                callable?.call(consentsGiven)
            }

        } catch (e: Exception) {
            e.printStackTrace()

            // Unlike branchOnConsent, failure here reports every vendor as denied.
            callable?.call(consentsGiven)
        }
    }

    /**
     * Checks whether the user has consent for the vendor identifier provided.
     * Consent needs to be enabled and... that's it.
     *
     * @param vendorResourceId a String resource ID pointing to the consent query vendor
     * @return boolean true if consent is provided to the vendor
     */
    fun hasConsent(vendorResourceId: Int): Boolean {
        // Consent counts only when the vendor's SDK id from the string resource is in the enabled
        // consent set; legitimate-interest status is not considered.
        return Didomi.getInstance().userStatus.vendors.consent.enabled.contains(
                context.getString(
                        vendorResourceId
                )
        )
    }

    /**
     * Get the user's consent string.
     *
     * @return String the Didomi consent string
     */
    fun getConsentString(): String {
        return Didomi.getInstance().userStatus.consentString
    }

    companion object {

        /**
         * Didomi setup
         *
         * @param application the app's Application object
         */
        fun initialize(application: Application) {

            // Initialization failures are swallowed, so later Didomi calls rely on their own try
            // blocks and fallbacks.
            try {
                Didomi.getInstance().initialize(
                        application,
                        DidomiInitializeParameters(application.getString(R.string.didomi_api_key))
                )

            } catch (e: Exception) {}
        }

        fun setupUi(activity: AppCompatActivity) {
            Didomi.getInstance().setupUI(activity)
        }

        /**
         * Add "didomiConfig.notice.enable=false" to the URL unless it is already set.
         *
         * @param url the URL to extend
         * @return the extended URL, or the given one if it already has the parameter or building failed
         */
        fun withNoticeDisabled(url: String): String {

            val uri = Uri.parse(url)

            // An existing value, even "true", is kept unchanged.
            if (uri.getQueryParameter("didomiConfig.notice.enable") == null) {
                try {

                    return uri.buildUpon()
                            .appendQueryParameter("didomiConfig.notice.enable", "false").build().toString()

                } catch (e: Exception) {}
            }

            return url
        }

        fun injectConsentScriptWhenReady(webView: WebView) {

            try {
                // The script is injected only once Didomi is ready, so the WebView receives the
                // current consent state.
                Didomi.getInstance().onReady {
                    injectConsentScript(
                            webView
                    )
                }

            } catch (e: Exception) {}
        }

        private fun injectConsentScript(webView: WebView) {
            webView.evaluateJavascript(
                    Didomi.getInstance().getJavaScriptForWebView(),
                    null
            )
        }

        /**
         * Open the Didomi preferences dialog.
         *
         * @param activity the current Activity
         */
        fun showPreferences(activity: AppCompatActivity) {

            try {

                Didomi.getInstance().onReady {
                    Didomi.getInstance().showPreferences(
                            activity
                    )
                }

            } catch (e: Exception) { e.printStackTrace() }

        }

        /**
         * Open the Didomi preferences dialog on the vendor tab.
         *
         * @param activity the current Activity
         */
        @JvmStatic
        fun showVendorPreferences(activity: AppCompatActivity) {

            try {

                Didomi.getInstance().onReady {
                    Didomi.getInstance().showPreferences(
                            activity,
                            "vendors"
                    )
                }

            } catch (e: Exception) { e.printStackTrace() }

        }
    }
}
