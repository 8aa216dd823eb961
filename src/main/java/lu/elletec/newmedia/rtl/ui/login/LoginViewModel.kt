/*
 * Holds the login screen's state: the stored EULA URL and whether a user is logged in, with
 * account actions handed to LoginHelper. Both LiveData get their first values in init, so
 * observers receive them at once; loggedIn is checked again after a successful login and set to
 * false on logout.
 */
package lu.elletec.newmedia.rtl.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

@HiltViewModel
class LoginViewModel @Inject constructor
    (private val loginHelper: LoginHelper, private val storeHelper: PreferencesHelper) : ViewModel() {

    private val eulaUrlData = MutableLiveData<String>()
    var eulaUrl : LiveData<String> = eulaUrlData
    private val loggedInData = MutableLiveData<Boolean>()
    var loggedIn : LiveData<Boolean> = loggedInData

    init {
        val eulaUrl = storeHelper.getString(FragmentLogin.STORE_URL_EULA_KEY)
        // A missing key leaves eulaUrl without a value, so it never emits; an empty string is
        // still emitted.
        if (eulaUrl != null)
            eulaUrlData.value = eulaUrl
        // Read once here, and afterwards only changed by login or logout.
        loggedInData.value = loginHelper.isLoggedIn()
    }

    fun login() {
        loginHelper.login(object : LoginHelper.ProfileCallback {
            // Errors leave loggedIn unchanged.
            override fun onError() {}
            override fun onSuccess(profile: LoginFormData) {
                // Reads the helper again instead of assuming true; setValue must run on the main
                // thread, so the helper has to call onSuccess there.
                loggedInData.value = loginHelper.isLoggedIn()
            }
        })
    }

    fun logout() {
        loginHelper.logout()
        loggedInData.value = false
    }

    fun updateAccount() = loginHelper.updateAccount()

    // loggedIn is not updated after deletion; the result only reaches the caller's callback.
    fun deleteAccount(callback: LoginHelper.ProfileCallback) = loginHelper.deleteAccount(callback)
}
