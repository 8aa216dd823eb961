/*
 * Tests MenuAdapter on its own inside a bare ComponentActivity, using a hand-made tree of three
 * items: a level-0 folder with one child, and a top-level item. RecordingNavigator implements
 * Navigator but keeps only the URIs passed to navigateTo, so the test can see which links a tap
 * sends. After each click the list is measured and laid out again by hand. This makes the
 * children, and therefore titles(), reflect the adapter's change before the next assertion.
 */
package lu.elletec.newmedia.rtl.ui.menu

import android.net.Uri
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.main.Navigator
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The drawer's list: folders open on a tap, and a tap on an item with a link navigates to it.
 */
@RunWith(RobolectricTestRunner::class)
class MenuAdapterTest {

    private class RecordingNavigator : Navigator {
        /**
         * Keeps the taps in order, so the assertion shows exactly which links went out and how
         * many times.
         */
        val uris = mutableListOf<Uri>()
        override fun navigateTo(uri: Uri, shouldResetBackstack: Boolean) {
            uris += uri
        }
        override fun navigateToHome() {}
        override fun navigateToSettings() {}
        override fun navigateToLogin() {}
        override fun navigateToFeedback() {}
        override fun navigateToMobileReporter() {}
        override fun navigateToMediaPlayer(contentUrl: String) {}
        override fun navigateToExternalContent(url: String) {}
        override fun navigateToGalleryGrid(gallery: Gallery) {}
        override fun navigateToGalleryDetail(gallery: Gallery, selectedImage: Int) {}
        override fun navigateBack() {}
    }

    /**
     * Reads only attached children, so it reports what is laid out and not the adapter's whole
     * data.
     */
    private fun RecyclerView.titles() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.textview_title).text.toString()
    }

    /**
     * Runs a measure and layout pass at once with an unspecified measure spec; a 400 by 1000 pixel
     * frame is tall enough for all three rows.
     */
    private fun RecyclerView.relayout() {
        measure(0, 0)
        layout(0, 0, 400, 1000)
    }

    @Test
    fun folderTapShowsItsItemsAndItemTapNavigates() {
        val navigator = RecordingNavigator()
        val items = listOf(
            MenuItem(id = 1, cellType = "menufolder", level = 0, data = MenuItem.Data("News")),
            MenuItem(id = 2, parentId = 1, cellType = "menuitem", level = 1,
                data = MenuItem.Data("Sport", "cinqminutes://web/https://portal.example/sport")),
            MenuItem(id = 3, cellType = "menuitem", level = 0, data = MenuItem.Data("Settings", "cinqminutes://settings")),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, inserted and removed rows appear at once instead of after an
            // animation.
            itemAnimator = null
            adapter = MenuAdapter(items, navigator)
        }
        activity.setContentView(list)
        list.relayout()
        // Sport is hidden at first because its parent folder starts closed.
        assertEquals(listOf("News", "Settings"), list.titles())

        list.getChildAt(0).performClick()
        list.relayout()
        assertEquals(listOf("News", "Sport", "Settings"), list.titles())

        // Index 1 is Sport now that the folder is open.
        list.getChildAt(1).performClick()
        list.relayout()
        assertEquals(listOf("cinqminutes://web/https://portal.example/sport"), navigator.uris.map { it.toString() })
        // Tapping an item with a link leaves the folder open.
        assertEquals(listOf("News", "Sport", "Settings"), list.titles())

        // A second tap on the folder closes it and hides Sport again.
        list.getChildAt(0).performClick()
        list.relayout()
        assertEquals(listOf("News", "Settings"), list.titles())
    }
}
