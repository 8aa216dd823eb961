/*
 * Opens photo galleries in ActivityMain from VIEW intents carrying photo links, with data from the
 * content-API server that OnlineApp runs. open builds a new ActivityMain on the link and settles.
 * screen reads the current fragment's view on every call, because navigation replaces fragments.
 * The tests check the detail pager's counter and caption, the info overlay and the label filter.
 * They also check switching to the grid and back, and the share intent.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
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

/**
 * The photo gallery as ActivityMain opens it from a `photo/<id>` link, with the galleries of the
 * content API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentGalleryTest {

    @get:Rule
    val host = AppTestHost.OnlineApp()

    private lateinit var activity: ActivityMain

    private fun open(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The activity is replaced on every call, so views taken from an earlier screen become
        // stale.
        activity = Robolectric.buildActivity(ActivityMain::class.java, intent).setup().get()
        AppTestHost.settle()
    }

    private fun screen(): View = FragmentNavigator.getCurrentFragment(activity)!!.requireView()

    @Test
    fun photoLinkOpensThePagerOnThatGallery() {
        open("cinqminutes://photo/1001")

        assertTrue(FragmentNavigator.getCurrentFragment(activity) is FragmentGalleryDetail)
        // The counter is position / count, followed by the current photo's caption; hidden info
        // texts are not listed.
        assertEquals(listOf("1 / 5", "The main stage at dusk."), AppTestHost.texts(screen()))

        // The info button shows the gallery's title and description under the photo's.
        screen().findViewById<View>(R.id.fab_info).performClick()
        // last is used because the info texts come after the counter and caption in layout order.
        assertEquals(
            "Summer festival\nThree days of music and food in the old town.",
            AppTestHost.texts(screen()).last()
        )

        // A label keeps the photos that carry it.
        activity.routeUri(Uri.parse("cinqminutes://photo/1001?label=concert"))
        AppTestHost.settle()
        assertEquals("1 / 3", AppTestHost.texts(screen()).first())
    }

    @Test
    fun gridButtonShowsTheGridAndAThumbnailOpensThatPhoto() {
        open("cinqminutes://photo/1001")

        screen().findViewById<View>(R.id.fab_grid).performClick()
        // Two rounds, about 100 ms, are enough here for the fragment to switch.
        AppTestHost.settle(2)
        assertTrue(FragmentNavigator.getCurrentFragment(activity) is FragmentGalleryGrid)
        val grid = screen().findViewById<RecyclerView>(R.id.grid_images)
        // The grid shows all five photos of the gallery.
        assertEquals(5, grid.adapter!!.itemCount)

        // The view holder is null if position 2 is not laid out; position 2 is the third photo,
        // hence "3 / 5" below.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        AppTestHost.settle(2)
        assertTrue(FragmentNavigator.getCurrentFragment(activity) is FragmentGalleryDetail)
        assertEquals(listOf("3 / 5", "The brass band opens the evening."), AppTestHost.texts(screen()))
    }

    @Test
    fun shareMenuSendsTheGalleryLink() {
        open("cinqminutes://photo/1001")
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Advances the looper by 100 ms so pending posted work runs before the menu item is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // performIdentifierAction returns true only if the item exists and its action was handled.
        assertTrue(menu.performIdentifierAction(R.id.menu_gallery_share, 0))

        // The started activity is a chooser; the actual send intent is carried in its
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared link names the server's actual port, read from the running server.
        assertEquals("http://localhost:${host.api.port()}/pages/galleries.html?id=1001", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
