package lu.elletec.newmedia.rtl.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Custom Gson Deserialiser for Type Map<String,String>
 * Add this deserializer to the Gson Builder
 * Entries with a JSON null value are skipped.
 */
class StringMapDeserializer : JsonDeserializer<Map<String, String>> {

    override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
    ): Map<String, String> {

        val entries = HashMap<String, String>()

        // A null or JSON-null input yields an empty map, never null.
        if (json != null && !json.isJsonNull) {
            // asJsonObject throws if the element is an array or primitive, so the input must be a
            // JSON object.
            json.asJsonObject.entrySet().forEach {
                // JSON-null values are skipped. Non-primitive values make asString throw, so every
                // non-null value must be a primitive; numbers and booleans become their string
                // form.
                if (!it.value.isJsonNull) entries[it.key] = it.value.asString
            }
        }

        return entries
    }
}
