/*
 * Shows the settings as a preference screen with a push opt-in switch, a category of per-topic
 * push switches and a "Test device" switch that exists only while MainViewModel's debug mode is
 * on. Both view models belong to the hosting activity, and their LiveData are observed from
 * onViewCreated, so the topic and debug parts are rebuilt on each emission. Consent for the vendor
 * named by consent_vendor_one_signal is checked through ConsentHelper. Without it, the opt-in
 * switch is unchecked on resume, and a tap on the push-settings entry shows a GDPR dialog instead
 * of the system channel settings.
 */
package lu.elletec.newmedia.rtl.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.ui.main.MainViewModel
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper

@AndroidEntryPoint
class FragmentSettings : GeneratedSettingsFragment() {

    // Shared with the hosting activity
    val viewModel: SettingsViewModel by viewModels({ requireActivity() })
    // Shared with the hosting activity, whose logo taps turn the debug mode on
    private val mainViewModel: MainViewModel by viewModels({ requireActivity() })

    /**
     * Holds the debug-only test switch so it can be removed again later; it is null while debug
     * mode is off.
     */
    private var pushPreference: SwitchPreference? = null

    @Inject
    lateinit var pushHelper: PushHelper

    @Inject
    lateinit var storeHelper: PreferencesHelper

    @Inject
    lateinit var consentHelper: ConsentHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Each toggle passes the new state to pushHelper.setOptIn, and returning true lets the
        // preference store the value.
        findPreference<SwitchPreference>(getString(R.string.preference_key_push))?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue: Any ->
                pushHelper.setOptIn(newValue as Boolean)
                true
            }
    }

    /**
     * When debugMode is true, builds a "push_test" switch whose toggles call setTestTag. When it
     * is false, removes the switch last stored in pushPreference and clears the field.
     */
    private fun updateDebugPreference(debugMode: Boolean) {
        preferenceScreen.apply {
            if (debugMode) {
                pushPreference = SwitchPreference(requireContext()).apply {
                    key = "push_test"
                    title = "Test device"
                    // The checked state comes from the stored preferences, with false when the key
                    // has never been saved.
                    isChecked = storeHelper.preferences.getBoolean(key, false)
                    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue: Any ->
                        pushHelper.setTestTag(newValue as Boolean)
                        true
                    }
                    addPreference(this)
                }
            } else {
                pushPreference?.let {
                    removePreference(it)
                    pushPreference = null
                }
            }
        }
    }

    /**
     * Rebuilds the push-themes category from the topic list. removeAll drops the old switches so a
     * new list replaces the old one rather than adding to it; for example, topics A and B give two
     * switches keyed A.id and B.id. If the category is not on the current screen, nothing happens.
     */
    fun populateTopics(topics: List<PushCategory>) {
        preferenceScreen.findPreference<PreferenceCategory>(getString(R.string.preference_key_category_push_themes))?.apply {
            removeAll()
            topics.forEach { topic ->
                SwitchPreferenceCompat(requireContext()).apply {
                    key = topic.id
                    title = topic.title
                    summary = topic.subtitle
                    isChecked = storeHelper.preferences.getBoolean(key, false)
                    setDefaultValue(true)
                    addPreference(this)
                }
            }
        } ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the whole preference view with ColorPrimary.
        view.setBackgroundColor(resources.getColor(R.color.ColorPrimary))
        return view
    }

    override fun onPause() {
        super.onPause()
        // Syncs only when this instance shows the push-themes sub-screen, which is known by the
        // root screen's key, so pausing the main screen does not sync.
        if (preferenceScreen.key == getString(R.string.preference_key_screen_push_themes)) {
            viewModel.syncPushSettings()
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Returning true consumes the tap so the default handling does not run. With consent the
        // system settings open; without it the GDPR dialog appears.
        if (preference.key == getString(R.string.preference_key_push_settings)) {
            consentHelper.branchOnConsent(
                { openNotificationSettings() },
                { showGdprDialog() },
                R.string.consent_vendor_one_signal
            )
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        // With consent nothing happens; without it, the opt-in switch is unchecked on every
        // resume.
        consentHelper.branchOnConsent(
            positive = null,
            negative = { resetPushPreference() },
            vendorResourceId = R.string.consent_vendor_one_signal
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner stops both observers when the view is destroyed.
        viewModel.topics.observe(viewLifecycleOwner) { populateTopics(it) }
        mainViewModel.debugMode.observe(viewLifecycleOwner) { updateDebugPreference(it) }
    }

    private fun resetPushPreference() {
        val pushPreference = preferenceScreen.findPreference<SwitchPreference>(getString(R.string.preference_key_push))
        pushPreference?.isChecked = false
    }

    fun showGdprDialog() {
        // Returns quietly when the opt-in switch is not on the current screen. Otherwise it
        // unchecks the switch before showing a dialog whose positive button opens the vendor
        // consent preferences.
        val pushPreference = preferenceScreen.findPreference<SwitchPreference>(getString(R.string.preference_key_push))
        if(pushPreference == null) return
        pushPreference.isChecked = false
        MaterialAlertDialogBuilder(requireActivity(), 0)
            .setTitle(R.string.dialog_push_gdpr_title)
            .setMessage(R.string.dialog_push_gdpr_text)
            .setPositiveButton(R.string.auth_btn_privacy_center) { _, _ ->
                ConsentHelper.showVendorPreferences(requireActivity() as AppCompatActivity)
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Screen tracking depends on the host calling setUserVisibleHint.
        if (isVisibleToUser) {
            analyticsHelper.trackScreen("Settings")
        }
    }

    fun openNotificationSettings() {
        // Opens the system page for the notification_channel_push channel of this package. Any
        // exception, such as no activity handling the action, is caught so the tap does not crash.
        try {
            val intent = Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            val channelId = getString(R.string.notification_channel_push)
            val appPackage = requireContext().packageName
            // Both extras are set together in one Bundle, which replaces any extras already on the
            // intent.
            intent.replaceExtras(
                bundleOf(
                    android.provider.Settings.EXTRA_CHANNEL_ID to channelId,
                    android.provider.Settings.EXTRA_APP_PACKAGE to appPackage
                )
            )
            startActivity(intent)
        } catch (e: Exception) {
            e.message
        }
    }
}
