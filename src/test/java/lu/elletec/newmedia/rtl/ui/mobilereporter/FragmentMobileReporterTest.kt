/*
 * Opens the mobile reporter through ActivityMain's link routing and covers a report from start to
 * finish: picking a photo, filling the form, the checks that block a send and the POST body the
 * server records. Before each test, setUp builds the activity and navigates to the reporter, so
 * root is the reporter's view. pickPhoto writes a small PNG to the cache and feeds it back as the
 * picker's result. host.api keeps what the server received, so tests read the posted fields by
 * endpoint name.
 */
package lu.elletec.newmedia.rtl.ui.mobilereporter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import java.io.File
import java.util.Base64
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The mobile reporter as ActivityMain opens it: a photo from the picker, the form, the POST to the
 * content-API stand-in. Native graphics decode the picked photo for the preview.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FragmentMobileReporterTest {

    @get:Rule
    val host = AppTestHost.OnlineApp()

    /**
     * Both are set in setUp before each test, and the helpers below rely on them.
     */
    private lateinit var activity: ActivityMain
    private lateinit var root: View

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        AppTestHost.settle()
        activity.navigateTo(Uri.parse("cinqminutes://reporter"), false)
        AppTestHost.settle()
        root = (FragmentNavigator.getCurrentFragment(activity) as FragmentMobileReporter).requireView()
    }

    private fun pickPhoto(): File {
        val photo = File(activity.cacheDir, "photo.png")
        // A 4 by 3 bitmap gives a real PNG file, so the decoded preview and the byte count in the
        // reply have actual content.
        photo.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        root.findViewById<Button>(R.id.button_select_image).performClick()
        // The picker never runs; its result is delivered straight to the activity as if the user
        // had chosen the file.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        return photo
    }

    private fun fill(name: String, email: String, message: String) {
        root.findViewById<EditText>(R.id.edittext_name).setText(name)
        root.findViewById<EditText>(R.id.edittext_email).setText(email)
        root.findViewById<EditText>(R.id.edittext_message).setText(message)
    }

    @Test
    fun aReportWithAPhotoIsPostedWithTheMediaEncoded() {
        val photo = pickPhoto()
        fill("Anna", "anna@mail.example", "A tree fell")
        val send = root.findViewById<Button>(R.id.button_send)
        send.performClick()
        // Sent once: the button stays off until the answer closes the form
        assertFalse(send.isEnabled)
        // Lets the POST and its answer complete before the recorded request is read.
        AppTestHost.settle()

        // single fails if the report was posted more than once.
        val sent = host.api.received("mobilereporter").single()
        // For a photo, from is sent empty, categoryId is 1 and type is image.
        assertEquals(listOf("", "MobileReporter", "Anna", "anna@mail.example", "A tree fell", "1", "image"),
            listOf("from", "subject", "name", "email", "message", "categoryId", "type").map { sent[it].asString })
        // media carries the whole file Base64-encoded, so it is compared with the encoding of the
        // bytes that were written.
        assertEquals(Base64.getEncoder().encodeToString(photo.readBytes()), sent["media"].asString)
        // The toast combines the name with the report number, category, type and file length.
        assertEquals("Thank you Anna, your report #1 (Accident, image, ${photo.length()} bytes) has been received.",
            ShadowToast.getTextOfLatestToast())
        // A successful send closes the form.
        assertFalse(FragmentNavigator.getCurrentFragment(activity) is FragmentMobileReporter)
    }

    @Test
    fun aReportNeedsMediaAndAValidEmail() {
        fill("Anna", "anna@mail.example", "A tree fell")
        root.findViewById<Button>(R.id.button_send).performClick()
        // The media check comes first, so a valid email alone does not get past it.
        assertEquals(activity.getString(R.string.mobile_reporter_toast_missing_media), ShadowToast.getTextOfLatestToast())

        pickPhoto()
        fill("Anna", "anna.mail.example", "A tree fell")
        root.findViewById<Button>(R.id.button_send).performClick()
        // An address without an @ is rejected even after a photo is picked.
        assertEquals(activity.getString(R.string.toast_invalid_email), ShadowToast.getTextOfLatestToast())

        // Settling first makes sure no delayed request slips through before the count is read.
        AppTestHost.settle()
        assertEquals(0, host.api.received("mobilereporter").size)
    }

    @Test
    fun aCancelledPhotoLeavesTheReportWithoutMedia() {
        // Granted in advance, so the capture click goes on to the camera intent read below.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        root.findViewById<Button>(R.id.button_capture_image).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        // A cancelled result with no data must leave the report without media.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null)

        fill("Anna", "anna@mail.example", "A tree fell")
        root.findViewById<Button>(R.id.button_send).performClick()
        assertEquals(activity.getString(R.string.mobile_reporter_toast_missing_media), ShadowToast.getTextOfLatestToast())
    }
}
