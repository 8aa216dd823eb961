/*
 * Parses startup JSON with a Gson instance that has StartupDeserializer registered for
 * StartupData. It then reads config values through findValue and reads the menu as a flat list of
 * items. One test covers a full document and the other covers a document without a menu.
 */
package lu.elletec.newmedia.rtl.data.startup

import com.google.gson.GsonBuilder
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupDeserializerTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(StartupData::class.java, StartupDeserializer())
        .create()

    @Test
    fun startupJsonGivesConfigValuesAndMenu() {
        val json = """
            {"config": [
                {"param": "startup_controller", "value": "app://web?url=aHR0cHM6Ly9leGFtcGxlLm9yZw=="},
                {"param": "ad_video_url", "value": "first"},
                {"param": "ad_video_url", "value": "second"}
             ],
             "menu": [
                {"id": 1, "parentId": 0, "celltype": "menufolder", "level": 0, "data": {"title": "News"}},
                {"id": 2, "parentId": 1, "celltype": "menuitem", "level": 1,
                 "data": {"title": "Sport", "url": "app://web"}}
             ]}
        """.trimIndent()

        val startup = gson.fromJson(json, StartupData::class.java)

        // The value comes back exactly as sent, with its encoded query left as it is.
        assertEquals("app://web?url=aHR0cHM6Ly9leGFtcGxlLm9yZw==", startup.config.findValue(Config.startupController))
        // When ad_video_url appears twice, the first entry in the list is the one returned.
        assertEquals("first", startup.config.findValue(Config.adVideoUrl))
        // A parameter that is missing from config gives null, not an error.
        assertNull(startup.config.findValue(Config.loginTerms))
        val menu = startup.menuData.menuItems
        assertEquals(listOf("News", "Sport"), menu.map { it.getTitle() })
        // The folder has no url, so its getUrl gives an empty string rather than null.
        assertEquals(listOf("", "app://web"), menu.map { it.getUrl() })
        // The parentId of 1 comes back as a Long.
        assertEquals(1L, menu[1].parentId)
    }

    @Test
    fun startupJsonWithoutAMenuGivesAnEmptyMenu() {
        val startup = gson.fromJson("""{"config": [{"param": "ad_video_url", "value": "first"}]}""", StartupData::class.java)

        assertEquals("first", startup.config.findValue(Config.adVideoUrl))
        // Without a menu key, menuData is still present and holds no items.
        assertEquals(0, startup.menuData.menuItems.size)
    }
}
