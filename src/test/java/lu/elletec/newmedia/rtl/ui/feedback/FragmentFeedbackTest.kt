/*
 * Opens the feedback form through ActivityMain's navigation and posts it to the content-API server
 * that OnlineApp runs for each test. The first send has a name and an email but no message. It
 * shows the missing-values toast and nothing reaches the server. The second send, with a message,
 * posts one request whose JSON fields are checked. It shows the server's answer as a toast and
 * leaves the form.
 */
package lu.elletec.newmedia.rtl.ui.feedback

import android.net.Uri
import android.widget.Button
import android.widget.EditText
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The feedback form as ActivityMain opens it, posting to the content-API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentFeedbackTest {

    @get:Rule
    val host = AppTestHost.OnlineApp()

    @Test
    fun feedbackWithoutMessageIsRefusedAndAFilledOneIsPosted() {
        val activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        AppTestHost.settle()
        activity.navigateTo(Uri.parse("cinqminutes://feedback"), false)
        AppTestHost.settle()
        val feedback = FragmentNavigator.getCurrentFragment(activity) as FragmentFeedback
        val root = feedback.requireView()
        root.findViewById<EditText>(R.id.edittext_name).setText("Anna")
        root.findViewById<EditText>(R.id.edittext_email).setText("anna@mail.example")

        root.findViewById<Button>(R.id.button_send).performClick()
        AppTestHost.settle()
        assertEquals(activity.getString(R.string.feedback_toast_missing_values), ShadowToast.getTextOfLatestToast())
        // The server records the requests per endpoint, so zero here shows the refusal happened in
        // the app before any request.
        assertEquals(0, host.api.received("feedback").size)

        root.findViewById<EditText>(R.id.edittext_message).setText("Nice app")
        root.findViewById<Button>(R.id.button_send).performClick()
        AppTestHost.settle()

        val sent = host.api.received("feedback").single()
        // from is sent empty, while subject and categoryId are fixed by the form rather than typed
        // by the user.
        assertEquals(listOf("", "Feedback", "Anna", "anna@mail.example", "Nice app", "app"),
            listOf("from", "subject", "name", "email", "message", "categoryId").map { sent[it].asString })
        // The toast is built from the server's answer, which supplies the number and the category
        // name.
        assertEquals("Thank you Anna, your feedback #1 (The app) has been received.", ShadowToast.getTextOfLatestToast())
        // The answer closes the form
        assertFalse(FragmentNavigator.getCurrentFragment(activity) is FragmentFeedback)
    }
}
