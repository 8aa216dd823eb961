/*
 * Drives a login screen with account and privacy controls, sending each button either to
 * LoginViewModel or to a dialog, an email intent or a system call. The fragment watches the view
 * model's eulaUrl and loggedIn LiveData, so login or logout switches which buttons show and a
 * stored EULA link reveals the licence button. The binding exists only between onCreateView and
 * onDestroyView, and every binding!! access depends on being called inside that window. Account
 * deletion runs from a confirm dialog, through viewModel.deleteAccount to LoginHelper, into
 * DeleteAccountCallback, which on success builds a prefilled email and opens a chooser.
 */
package lu.elletec.newmedia.rtl.ui.login

import android.app.ActivityManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.databinding.FragmentLoginBinding
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import util.ActivityHelper

@AndroidEntryPoint
class FragmentLogin : LoginFragmentBase() {

    /**
     * Used only by clearAppData.
     */
    @Inject
    lateinit var activityManager: ActivityManager

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Nullable so the views can be released in onDestroyView while the fragment instance lives on;
     * it is non-null only while a view exists.
     */
    private var binding: FragmentLoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so the value is in place before any view callback runs.
        screenName = "login"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they stop with the view and are added again on
        // the next onViewCreated; LiveData hands over its latest value at once, so the state set
        // in the view model's init applies right away.
        viewModel.eulaUrl.observe(viewLifecycleOwner) { showEulaLink(it) }
        viewModel.loggedIn.observe(viewLifecycleOwner) { updateLoginViews(it) }
        binding!!.loginButton.setOnClickListener { viewModel.login() }
        binding!!.updateAccountButton.setOnClickListener { viewModel.updateAccount() }
        binding!!.logoutButton.setOnClickListener { viewModel.logout() }
        binding!!.privacyContactButton.setOnClickListener { showPrivacyContactDialog() }
        binding!!.privacyCenterButton.setOnClickListener { showConsentDialog() }
        binding!!.clearDataButton.setOnClickListener { clearAppData() }
        binding!!.deleteAccountButton.setOnClickListener { showDeleteAccountDialog() }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            analyticsHelper.trackScreen("Login")
        }
    }

    private fun showEulaLink(eulaUrl: String) {
        // An empty URL returns without touching licenceButton, so it keeps whatever visibility the
        // layout gives it.
        if (eulaUrl.isEmpty()) return
        binding!!.licenceButton.visibility = View.VISIBLE
        binding!!.licenceButton.setOnClickListener { navigateToExternalContent(eulaUrl) }
    }

    private fun updateLoginViews(loggedIn: Boolean) {
        // Each branch sets all four buttons, so the flag alone decides the state, whatever the
        // earlier state was.
        if (loggedIn) {
            binding!!.loginButton.visibility = View.GONE
            binding!!.logoutButton.visibility = View.VISIBLE
            binding!!.updateAccountButton.visibility = View.VISIBLE
            binding!!.deleteAccountButton.visibility = View.VISIBLE
        } else {
            binding!!.loginButton.visibility = View.VISIBLE
            binding!!.logoutButton.visibility = View.GONE
            binding!!.updateAccountButton.visibility = View.GONE
            binding!!.deleteAccountButton.visibility = View.GONE
        }
    }

    /**
     * This callback will be executed when account has successfully been fetched in order to compose the email.
     */
    private class DeleteAccountCallback(val login: FragmentLogin) :
        LoginHelper.ProfileCallback {
        override fun onError() {
            ActivityHelper.showToast(login.context, R.string.toast_general_error)
        }

        override fun onSuccess(profile: LoginFormData) {
            // getString needs an attached fragment and throws otherwise, so a result that arrives
            // after the fragment has been removed is dropped.
            if (!login.isAdded) return
            val content = String.format(
                login.getString(R.string.login_delete_account_email_content_template),
                profile.email ?: "",
                "",
                "",
                profile.uid ?: ""
            )
            val emailAddress = login.getString(R.string.login_delete_account_email)
            val subject = String.format(
                login.getString(R.string.login_delete_account_email_subject_template),
                login.getString(R.string.app_name)
            )
            // A nested class can call the outer class's private method through the reference it
            // holds.
            login.composeEmail(emailAddress, subject, content)
        }
    }

    private fun showDeleteAccountDialog() {
        val ctx = requireActivity()
        // Theme id 0 means no override, so the dialog uses the activity's theme.
        MaterialAlertDialogBuilder(ctx, 0)
            .setMessage(R.string.auth_text_delete_account)
            .setPositiveButton(R.string.auth_btn_delete_account_confirm) { _, _ ->
                viewModel.deleteAccount(DeleteAccountCallback(this))
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showPrivacyContactDialog() {
        val ctx = requireActivity()
        MaterialAlertDialogBuilder(ctx, 0)
            .setMessage(R.string.auth_text_privacy_contact)
            .setPositiveButton(R.string.auth_btn_privacy_contact) { _, _ ->
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle email,
                // and the address is part of the URI.
                intent.data = Uri.parse("mailto:" + getString(R.string.login_privacy_email))
                startActivity(Intent.createChooser(intent, ""))
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun showConsentDialog() {
        // The cast throws if the host activity is not an AppCompatActivity.
        val ctx = requireActivity() as AppCompatActivity
        ConsentHelper.showPreferences(ctx)
    }

    private fun clearAppData() {
        // The return value says whether the system accepted the request to erase this app's data,
        // and it picks which toast is shown.
        if (activityManager.clearApplicationUserData()) {
            ActivityHelper.showToast(this.context, R.string.toast_app_data_deleted)
        } else {
            ActivityHelper.showToast(this.context, R.string.toast_error_deleting_app_data)
        }
    }

    private fun composeEmail(emailAddress: String, subject: String, content: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // The mailto: URI has no address, so the recipient goes through EXTRA_EMAIL, which must be
        // an array.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        /**
         * LoginViewModel reads this key from PreferencesHelper to find the stored EULA URL.
         */
        const val STORE_URL_EULA_KEY = "store_url_eula"
    }
}
