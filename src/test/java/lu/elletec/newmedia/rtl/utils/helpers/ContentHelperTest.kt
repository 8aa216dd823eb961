/*
 * Registers three rules on one ContentHelper and dispatches five app links through it. It checks
 * that each link reached the expected handler in dispatch order, and that a host with no rule is
 * refused.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * App links routed by ContentHelper, with rules registered the way ActivityMain registers them.
 */
@RunWith(RobolectricTestRunner::class)
class ContentHelperTest {

    @Test
    fun appLinksReachTheirRuleAndEmbeddedAddressesAreDecoded() {
        val routed = mutableListOf<String>()
        // Declared before it is assigned so the web handler can call decodeUrl on the same helper;
        // that lambda runs only on dispatch, after the assignment.
        lateinit var contentHelper: ContentHelper
        contentHelper = ContentHelper(ApplicationProvider.getApplicationContext())
            .register("settings", { routed += "settings" })
            .register("reporter", { uri -> routed += "reporter:${uri.lastPathSegment}" }, "reporter/*")
            .register("web", { uri -> routed += "web:${contentHelper.decodeUrl(uri)}" }, "intern")

        contentHelper.dispatch(Uri.parse("cinqminutes://settings"))
        contentHelper.dispatch(Uri.parse("cinqminutes://reporter/7"))
        contentHelper.dispatch(Uri.parse("cinqminutes://web/https://portal.example/a?b=1"))
        contentHelper.dispatch(Uri.parse("cinqminutes://intern/http://portal.example/c"))
        // A link with the rtlplay scheme is routed by its host just like a cinqminutes one.
        contentHelper.dispatch(Uri.parse("rtlplay://web/https://portal.example/d"))

        assertEquals(
            listOf(
                "settings",
                "reporter:7",
                "web:https://portal.example/a?b=1",
                "web:https://portal.example/c",
                "web:https://portal.example/d",
            ),
            routed
        )
        assertFalse(contentHelper.canHandle(Uri.parse("cinqminutes://unknown")))
    }
}
