/*
 * Opens Settings through ActivityMain and checks how preferences reach OneSignal tags and how
 * missing consent blocks the push settings. Each test first seeds stored preferences or OneSignal
 * tags. Then openSettings builds the activity, navigates to Settings and stores the activity for
 * later steps. A topic screen opens as a further FragmentSettings, so the current fragment is read
 * again after each navigation.
 */
package lu.elletec.newmedia.rtl.ui.settings

import android.content.DialogInterface
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.TwoStatePreference
import com.onesignal.OneSignal
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings as ActivityMain opens them: push topics from the content API sent as OneSignal tags,
 * the consent-gated push branches (the Didomi stand-in gives no consent) and the debug switch.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentSettingsTest {

    @get:Rule
    val host = AppTestHost.OnlineApp()

    private lateinit var activity: ActivityMain

    /**
     * Assigns activity as a side effect, so a test must call this before it uses activity.
     */
    private fun openSettings(): FragmentSettings {
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        AppTestHost.settle()
        activity.navigateTo(Uri.parse("cinqminutes://settings"), false)
        AppTestHost.settle()
        return FragmentNavigator.getCurrentFragment(activity) as FragmentSettings
    }

    /**
     * Fails on a missing key; a test that expects a key to be absent calls findPreference itself.
     */
    private fun FragmentSettings.preference(key: String): Preference =
        preferenceScreen.findPreference(key)!!

    @Test
    fun turningATopicOnSetsItsTagToOne() {
        // As PushHelper.applyTopics stores a topic that is off by default
        PreferenceManager.getDefaultSharedPreferences(AppTestHost.app).edit().putBoolean("sport", false).commit()
        // Removes any leftover tag, so the value checked later can only come from this toggle.
        OneSignal.User.removeTag("sport")

        openSettings().preference(activity.getString(R.string.preference_key_screen_push_themes)).performClick()
        AppTestHost.settle()
        // The topic list is a new FragmentSettings pushed over the first one, so it is read again
        // here.
        val topics = FragmentNavigator.getCurrentFragment(activity) as FragmentSettings
        val sport = topics.preference("sport") as TwoStatePreference
        assertEquals("Sport", sport.title)
        assertFalse(sport.isChecked)

        sport.performClick()
        // The tag is checked only after leaving the topics screen and settling.
        activity.onBackPressedDispatcher.onBackPressed()
        AppTestHost.settle()

        assertEquals("1", OneSignal.User.getTags()["sport"])
    }

    @Test
    fun withoutConsentPushIsOffAndItsSettingsAskForConsent() {
        // Push is stored as on, yet the switch below shows off, because missing consent overrides
        // the stored value.
        PreferenceManager.getDefaultSharedPreferences(AppTestHost.app).edit().putBoolean("push", true).commit()
        val settings = openSettings()
        val push = settings.preference(activity.getString(R.string.preference_key_push)) as TwoStatePreference
        assertFalse(push.isChecked)


        // Without consent, opening the push settings shows a dialog and not the system screen.
        settings.preference(activity.getString(R.string.preference_key_push_settings)).performClick()
        AppTestHost.settle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(activity.getString(R.string.auth_btn_privacy_center), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // The system's notification settings open only with consent
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fiveLogoTapsOnSettingsAddTheTestDeviceSwitch() {
        // Removed first, so the later value of 1 can only come from the new switch.
        OneSignal.User.removeTag("test")
        val settings = openSettings()
        assertNull(settings.preferenceScreen.findPreference<Preference>("push_test"))

        // Five taps in a row on the logo add the push_test preference to the open screen.
        repeat(5) { activity.findViewById<android.view.View>(R.id.imageview_logo).performClick() }
        AppTestHost.settle()

        val testDevice = settings.preference("push_test") as TwoStatePreference
        assertEquals("Test device", testDevice.title)
        // The test tag is set during the click itself, with no settle before the check.
        testDevice.performClick()
        assertEquals("1", OneSignal.User.getTags()["test"])
    }
}
