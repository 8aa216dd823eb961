/*
 * Drives the login screen through ActivityMain's own link routing instead of building the fragment
 * alone, then follows one account from sign-in through a deletion request to sign-out. The
 * OnlineApp rule supplies the online app for the whole test. Each click that starts async work is
 * followed by AppTestHost.settle, so the assertions see the finished state.
 */
package lu.elletec.newmedia.rtl.ui.login

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login screen as ActivityMain opens it, signing in with the Gigya stand-in's account.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentLoginTest {

    /**
     * The rule applies to each test, so the activity built below starts against an online app.
     */
    @get:Rule
    val host = AppTestHost.OnlineApp()

    @Test
    fun loggingInShowsTheAccountActionsAndDeletingTheAccountWritesTheAccountId() {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        AppTestHost.settle()
        activity.navigateTo(Uri.parse("cinqminutes://login"), false)
        AppTestHost.settle()
        // The cast fails if the login link routed anywhere other than FragmentLogin.
        val root = (FragmentNavigator.getCurrentFragment(activity) as FragmentLogin).requireView()
        // Reads the view tree again on each call, so the same root shows the new login state after
        // every click.
        fun shown() = AppTestHost.texts(root)
        // The licence link comes from the startup config's login_terms
        assertEquals(listOf("Log in", "Write", "Privacy centre", "Clear app data", "Terms of use"), shown())

        root.findViewById<Button>(R.id.button_login).performClick()
        AppTestHost.settle()
        // Only the first three texts are checked; whatever follows the account actions is not
        // checked here.
        assertEquals(listOf("My account", "Log out", "Delete my account"), shown().take(3))

        root.findViewById<Button>(R.id.button_delete_account).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestHost.settle()
        // The started intent carries the email intent in EXTRA_INTENT, and the recipient and text
        // are read from that inner intent.
        val email = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("accounts@portal.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("ID: stand-in"))

        root.findViewById<Button>(R.id.button_logout).performClick()
        // No settle comes before this check, so the screen must switch back to the login button
        // during the click itself.
        assertEquals("Log in", shown().first())
    }
}
