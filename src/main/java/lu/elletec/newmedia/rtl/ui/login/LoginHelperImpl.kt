/*
 * Wraps one Gigya SDK instance, typed to GigyaLoginAccount, behind LoginHelper: it shows the
 * hosted login and profile-update screen-sets, looks up the current account, reports and ends the
 * session, and lets callers attach a web bridge to their own WebViews. Login and account lookup
 * report back through LoginHelper.ProfileCallback with a LoginFormData that carries only the email
 * and uid. Gigya errors reach the caller as a bare onError with no detail. The gigya and webBridge
 * fields are created once per helper and shared by every method.
 */
package lu.elletec.newmedia.rtl.ui.login

import android.content.Context
import android.webkit.WebView
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaPluginCallback
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge
import java.util.Objects
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R

/**
 * An implementation of [LoginHelper] using Gigya SDK.
 */
class LoginHelperImpl @Inject constructor(private val context: Context) : LoginHelper {

    private val gigya: Gigya<GigyaLoginAccount> = Gigya.getInstance(GigyaLoginAccount::class.java)
    /**
     * Kotlin initializes properties in declaration order, so this line must stay below gigya,
     * which it depends on.
     */
    private val webBridge: IGigyaWebBridge<GigyaLoginAccount> = gigya.createWebBridge()

    override fun attachWebBridge(webView: WebView) {
        webBridge.attachTo(webView, WebBridgeCallback(), null)
    }

    /**
     * Reads the current account and reports its email and uid through the callback; no other
     * request is made here.
     */
    override fun deleteAccount(callback: LoginHelper.ProfileCallback) =
        gigya.getAccount(AccountProfileCallback(callback))

    override fun detachWebBridge(webView: WebView) {
        webBridge.detachFrom(webView)
    }

    override fun handleUrl(url: String) = webBridge.invoke(url)

    override fun isLoggedIn() = gigya.isLoggedIn

    override fun login(callback: LoginHelper.ProfileCallback) {
        // resumeTimers acts on every WebView in the process, so a new throwaway instance is enough
        // to restart JavaScript timers before the screen-set's web content loads.
        WebView(context)?.resumeTimers()

        val screenSet = context.getString(R.string.login_registration_screenset)
        val screenId = context.getString(R.string.login_registration_screen_id)

        // startScreen selects which screen of the set opens first, and lang sets the screen-set's
        // language from a string resource.
        val params: MutableMap<String, Any> = HashMap()
        params["startScreen"] = screenId
        val locale = context.getString(R.string.login_locale)
        params["lang"] = locale

        // LoginScreenCallback turns a successful login into LoginFormData for the caller's
        // callback.
        gigya.showScreenSet(screenSet, // Screen-Set ID
            false, // Show as Dialog? True or False
            params,
            LoginScreenCallback(callback)
        )
    }

    override fun logout() = gigya.logout()

    /**
     * Runs the same setup as login with the update resources, but takes no callback, so the caller
     * never learns the outcome.
     */
    override fun updateAccount() {
        WebView(context)?.resumeTimers()

        val screenSet = context.getString(R.string.login_update_screenset)
        val screenId = context.getString(R.string.login_update_screen_id)

        val params: MutableMap<String, Any> = HashMap()
        params["startScreen"] = screenId
        val locale = context.getString(R.string.login_locale)
        params["lang"] = locale

        gigya.showScreenSet(screenSet, // Screen-Set ID
            false, // Show as Dialog? True or False
            params,
            UpdateScreenCallback()
        )
    }

    private class AccountProfileCallback(
        private val callback: LoginHelper.ProfileCallback
    ) : GigyaCallback<GigyaLoginAccount>() {
        override fun onSuccess(gigyaAccount: GigyaLoginAccount) {
            val profile = gigyaAccount.profile
            // The email is null when the account has no profile; the two middle fields are always
            // null here.
            val userData = LoginFormData(
                profile?.email,
                null,
                null,
                gigyaAccount.uid
            )
            callback.onSuccess(userData)
        }

        override fun onError(error: GigyaError) {
            callback.onError()
        }
    }

    /**
     * A [GigyaPluginCallback] class that receives event from the web bridge.
     */
    private class WebBridgeCallback : GigyaPluginCallback<GigyaLoginAccount>() {
        override fun onError(event: GigyaPluginEvent) {
            super.onError(event)
            event.event
        }
    }

    private class UpdateScreenCallback : GigyaPluginCallback<GigyaLoginAccount>() {
        override fun onError(event: GigyaPluginEvent) {
            // Events return as [GigyaPluginEvent] object.
            event.event
        }
    }

    private class LoginScreenCallback(
        private val callback: LoginHelper.ProfileCallback
    ) : GigyaPluginCallback<GigyaLoginAccount>() {
        /**
         * Builds the same email-and-uid LoginFormData as AccountProfileCallback, once Gigya
         * reports a completed login.
         */
        override fun onLogin(gigyaAccount: GigyaLoginAccount) {
            super.onLogin(gigyaAccount)
            val profile = gigyaAccount.profile
            val userData = LoginFormData(
                profile?.email,
                null,
                null,
                gigyaAccount.uid
            )
            callback.onSuccess(userData)
        }

        /**
         * The event map is turned into a string that is then dropped, so the caller gets onError
         * with no error detail.
         */
        override fun onError(event: GigyaPluginEvent) {
            // Events return as [GigyaPluginEvent] object.
            Objects.toString(event.eventMap)
            callback.onError()
        }
    }
}
