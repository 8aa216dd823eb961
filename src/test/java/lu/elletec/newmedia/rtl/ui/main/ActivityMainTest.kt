/*
 * Launches ActivityMain with or without a link as its data and checks where startup leads: the
 * start page and drawer from the startup config, the routing of links, the offline path and the
 * companion-app choice. Each test decides whether a content API runs and whether the device
 * reports a network, and records the server in contentApi so tearDown can stop it. The radio
 * service is bound before every test and destroyed after it. The helpers build the activity and
 * settle its pending work, then read the current fragment or the texts of a visible dialog.
 */
package lu.elletec.newmedia.rtl.ui.main

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import contentapi.ContentApiServer
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.AppTestHost
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService
import lu.elletec.newmedia.rtl.ui.menu.FragmentMenu
import lu.elletec.newmedia.rtl.ui.settings.FragmentSettings
import lu.elletec.newmedia.rtl.ui.webview.FragmentWebView
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start as a user meets it: ActivityMain launched (with a link as its data, as a push
 * notification or a link would) against the content-API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {

    private lateinit var radioService: LivestreamPlayerService
    /**
     * Null in tests that run no content API, so tearDown stops only a server that was started.
     */
    private var contentApi: ContentApiServer? = null

    @Before
    fun setUp() {
        radioService = AppTestHost.bindRadioService()
    }

    @After
    fun tearDown() {
        contentApi?.stop()
        radioService.onDestroy()
    }

    /**
     * Sets link as the intent's data the way an incoming link arrives. setup runs the activity
     * through to resumed, and settle lets the startup requests finish before callers assert.
     */
    private fun launch(link: String? = null): ActivityMain {
        val intent = Intent(AppTestHost.app, ActivityMain::class.java)
        link?.let { intent.data = Uri.parse(it) }
        val activity = Robolectric.buildActivity(ActivityMain::class.java, intent).setup().get()
        AppTestHost.settle()
        return activity
    }

    private fun ActivityMain.currentScreen() = FragmentNavigator.getCurrentFragment(this)

    /**
     * Null when no dialog was shown or the latest one is already dismissed, so a test can assert
     * that nothing is on screen.
     */
    private fun shownDialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { AppTestHost.texts(it.window!!.decorView) }

    @Test
    fun startShowsStartPageAndFillsDrawerWithStartupMenuWhoseItemsRoute() {
        contentApi = AppTestHost.startContentApi()
        AppTestHost.goOnline()

        val activity = launch()

        val startPage = activity.currentScreen() as FragmentWebView
        // The start page's URL is the one the running content API puts in the startup config.
        assertEquals("http://localhost:8480/pages/home.html", startPage.requireArguments().getString(FragmentWebView.ARG_URL))
        // The startup config's values are kept where the other parts read them.
        assertEquals(
            "http://localhost:8480/streams/radio.m3u8",
            activity.storeHelper.getString(MainViewModel.RADIO_LIVESTREAM_FALLBACK_URL)
        )
        val menu = activity.findViewById<RecyclerView>(R.id.recyclerview_menu)
        // Only rows the RecyclerView has laid out are its children, so all nine entries must fit
        // on screen to be read here.
        val rows = (0 until menu.childCount).map { menu.getChildAt(it) }
        assertEquals(
            listOf("Home", "News", "Photos", "Radio", "Video", "Mobile reporter", "Feedback", "Settings", "Login"),
            rows.flatMap(AppTestHost::texts)
        )

        // The row is found by its text, not its position, so a change in menu order does not move
        // the click.
        rows.first { AppTestHost.texts(it) == listOf("Settings") }.performClick()
        AppTestHost.settle()

        assertTrue(activity.currentScreen() is FragmentSettings)
    }

    @Test
    fun settingsLinkOpensSettingsOverTheStartPage() {
        contentApi = AppTestHost.startContentApi()
        AppTestHost.goOnline()

        val activity = launch("cinqminutes://settings")

        assertTrue(activity.currentScreen() is FragmentSettings)
        // Two entries mean the start page stays beneath Settings, and back returns to it.
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun longPressOnTheLogoInSettingsReloadsTheStartupConfigIntoOneMenu() {
        contentApi = AppTestHost.startContentApi()
        AppTestHost.goOnline()
        val activity = launch("cinqminutes://settings")

        activity.findViewById<View>(R.id.imageview_logo).performLongClick()
        AppTestHost.settle()

        // The reload must replace the drawer and not add a second FragmentMenu; a count of exactly
        // 1 catches a duplicate.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is FragmentMenu })
    }

    @Test
    fun unreachableContentApiShowsOfflineDialogWhoseCloseEndsTheApp() {
        // The network is on but no content API runs, so the startup request fails and the offline
        // dialog appears.
        AppTestHost.goOnline()

        val activity = launch()

        assertEquals(listOf(activity.getString(R.string.dialog_offline), "Close"), shownDialogTexts())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppTestHost.settle(1)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutNetworkTheStartAsksNothingOfTheContentApiAndShowsOfflineDialog() {
        // A bare server on the content API's port only counts requests. Without goOnline the app
        // must not reach it, so the count stays 0.
        val server = MockWebServer().apply { start(ContentApiServer.DEFAULT_PORT) }
        try {
            launch()

            assertEquals(listOf(AppTestHost.app.getString(R.string.dialog_offline), "Close"), shownDialogTexts())
            assertEquals(0, server.requestCount)
        } finally {
            // Runs even when an assertion fails, so the port is free for later tests.
            server.shutdown()
        }
    }

    @Test
    fun companionAppLinkShowsCompanionDialogAndDeclineRoutesItHereFromThenOn() {
        contentApi = AppTestHost.startContentApi()
        AppTestHost.goOnline()
        // The store app that can install the companion app.
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        // Gives the package manager an activity that handles market links, so an install link for
        // the companion app can resolve.
        shadowOf(AppTestHost.app.packageManager).addActivityIfNotPresent(store)
        shadowOf(AppTestHost.app.packageManager).addIntentFilterForActivity(
            store,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") }
        )

        val activity = launch("rtlplay://settings")

        assertEquals(listOf("Open RTL Play", "Continue here"), shownDialogTexts())
        // Declining sends the link on to this app's own settings screen.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.button_companion_decline).performClick()
        AppTestHost.settle()
        assertTrue(activity.currentScreen() is FragmentSettings)

        // Clears the recorded dialogs, so the next check sees only what the second launch shows.
        ShadowDialog.reset()
        val next = launch("rtlplay://settings")
        // The decline is remembered across launches: the same link now opens Settings directly,
        // with no dialog.
        assertEquals(null, shownDialogTexts())
        assertTrue(next.currentScreen() is FragmentSettings)
    }
}
