package lu.elletec.newmedia.rtl.ui.login

import android.webkit.WebView

/**
 * Interfaces for:
 * - account update and deletion
 * - login
 * - content type navigation
 */
interface LoginHelper {

    //region Login

    /**
     * @return Whether a user is logged in or not
     */
    fun isLoggedIn() : Boolean

    /**
     * Attempts a user login
     * @param callback Callback with the result
     */
    fun login(callback: ProfileCallback)

    /**
     * Logs out current user
     */
    fun logout()

    //endregion

    //region Accounts

    /**
     * Deletes the currently logged in user
     * @param callback Callback with the result
     */
    fun deleteAccount(callback: ProfileCallback)

    /**
     * Fires an account update
     */
    fun updateAccount()

    //endregion

    //region Navigation

    /**
     * Handles the given url
     * @param url Url to handle
     * @return Whether the helper has handled the url
     */
    fun handleUrl(url: String) : Boolean

    /**
     * Attaches this helper to a web view for content opening
     */
    fun attachWebBridge(webView: WebView)

    /**
     * Detaches this helper from a web view for content opening
     */
    fun detachWebBridge(webView: WebView)

    //endregion

    /**
     * Callback for profile calls
     */
    interface ProfileCallback {
        // Called when the profile request fails; no profile is available.
        fun onError()
        // Called with the fetched profile; its email and uid may be null.
        fun onSuccess(profile: LoginFormData)
    }
}
