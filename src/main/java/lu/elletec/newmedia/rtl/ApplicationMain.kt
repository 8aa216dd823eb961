/*
 * Starts the app process under Hilt and configures each third-party SDK once in onCreate, before
 * any activity runs. The static appContext is set first. After that, audience measurement,
 * consent, login, the com.valtanex SDK, push messaging and DRM are set up in turn. The app also
 * acts as WorkManager's Configuration.Provider, so workers are built by the injected
 * HiltWorkerFactory. This is how GemiusWorker receives its PreferencesHelper. A clicked push that
 * carries a launch URL restarts the task at ActivityMain with that URL.
 */
package lu.elletec.newmedia.rtl

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.valtanex.sdk.BuffSdk
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.internal.Dependencies
import com.gigya.android.sdk.Gigya
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.valsafen.android.api.ValsaFenGlobal
import com.valsafen.android.api.contentprotection.KeySystemId
import dagger.hilt.android.HiltAndroidApp
import androidx.hilt.work.HiltWorkerFactory
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.ui.login.GigyaLoginAccount
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.ui.videoplayer.VerimatrixContentProtectionIntegrationFactory
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper

@HiltAndroidApp
class ApplicationMain : HiltApplicationBase(), Configuration.Provider {

    /**
     * This is lateinit, so reading it before Hilt has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Logging level 3 equals android.util.Log.DEBUG, so WorkManager logs debug messages and above.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        val builder = Configuration.Builder()
        builder.setMinimumLoggingLevel(3)
        return builder
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // The app context is assigned before any SDK starts, so code reading the companion's
        // appContext during SDK setup finds it set.
        appContext = applicationContext

        // Init the Gemius SDK.
        Dependencies.init(this)
        // The app name comes from the login SDK's resources (com.gigya.android.sdk.R), not from
        // the app's own R.
        Config.setAppInfo(getString(com.gigya.android.sdk.R.string.app_name), "2.0.9")
        AudienceConfig.getSingleton().setHitCollectorHost(getString(R.string.analytics_url_gemius))

        // Init the Didomi SDK.
        ConsentHelper.initialize(this)

        // Init the Gigya SDK.
        Gigya.setApplication(this)
        // The instance is typed to GigyaLoginAccount, so account objects from this SDK are
        // returned as that class.
        Gigya.getInstance(GigyaLoginAccount::class.java).init(
            getString(R.string.login_api_key),
            getString(R.string.login_api_domain),
        )

        // Init the Valtanex SDK.
        BuffSdk.initialize(this, "rtllux", false, true)

        // Init OneSignal.
        OneSignal.consentRequired = true
        // consentRequired is set before init, so OneSignal holds back data until consent is
        // granted.
        OneSignal.initWithContext(this, getString(R.string.one_signal_app_id))

        // Open the launch URL of clicked push notifications.
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            // Notifications without a launch URL are ignored. NEW_TASK is needed to start an
            // activity from the application context. CLEAR_TASK drops existing activities, so
            // ActivityMain starts fresh with the URL as its intent data.
            override fun onClick(event: INotificationClickEvent) {
                val launchUrl = event.notification.launchURL
                if (launchUrl != null) {
                    val intent = Intent(this@ApplicationMain.applicationContext, ActivityMain::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.parse(launchUrl)
                    this@ApplicationMain.startActivity(intent)
                }
            }
        })

        // Init verimatrix.
        val singletonValsaFen = ValsaFenGlobal.getSharedInstance(this)
        // Links the id "verimatrix_drm_id" and the Widevine key system to objects built by
        // VerimatrixContentProtectionIntegrationFactory.
        singletonValsaFen.registerContentProtectionIntegration(
            "verimatrix_drm_id",
            KeySystemId.WIDEVINE,
            VerimatrixContentProtectionIntegrationFactory()
        )

        // Initialize WorkManager.
        WorkManagerImpl.getInstance(this)
    }

    companion object {

        const val DEBUG_MODE_KEY = "store_manager.app_debug_mode"

        /**
         * This is the process-wide application context, assigned in onCreate. Reading it earlier
         * throws, because it is lateinit.
         */
        lateinit var appContext: Context
    }
}
