/*
 * Turns the startup JSON object into StartupData. It reads the object's "config" and "menu"
 * members as arrays of ConfigItem and MenuItem, parses each with a new Gson instance, and wraps
 * the results in Config and MenuData. The class takes no dependencies and can be obtained through
 * injection.
 */
package lu.elletec.newmedia.rtl.data.startup.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import javax.inject.Inject
import lu.elletec.newmedia.rtl.data.startup.Config
import lu.elletec.newmedia.rtl.data.startup.ConfigItem
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.data.startup.StartupData
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

class StartupDeserializer @Inject constructor() : JsonDeserializer<StartupData> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): StartupData {

        // asJsonObject throws if the root is not a JSON object. Each get returns null when that
        // member is absent.
        val configElement = jsonElement.asJsonObject.get("config")
        val menuElement = jsonElement.asJsonObject.get("menu")

        // A missing or JSON-null "config" makes fromJson return null, giving a Config with null
        // items, so findValue then answers null for every key.
        val config: Config = Config(
            Gson().fromJson(
                configElement,
                Array<ConfigItem>::class.java
            )
        )

        // A missing or JSON-null "menu" gives an empty menu.
        val menu: MenuData = MenuData(
            Gson().fromJson(
                menuElement,
                Array<MenuItem>::class.java
            ) ?: arrayOf()

        )
        return StartupData(config, menu)
    }

}
