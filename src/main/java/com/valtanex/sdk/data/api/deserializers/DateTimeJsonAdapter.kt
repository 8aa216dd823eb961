/*
 * Gson adapter that writes a Joda DateTime as an object holding one ISO-8601 string under
 * DATE_TIME_KEY. It reads back either that object form or a bare string primitive, so both shapes
 * end up in the default time zone. A value written by serialize therefore round-trips through
 * deserialize.
 */
package com.valtanex.sdk.data.api.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type

class DateTimeJsonAdapter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime {
        val asString = when {
            json != null && json.isJsonPrimitive -> json.asJsonPrimitive.asString
            // An object without a DATE_TIME_KEY member fails here, because get returns null.
            json != null && json.isJsonObject -> json.asJsonObject.get(DATE_TIME_KEY).asString
            else -> null
        }

        // Parsing keeps the instant and only changes the zone, so "2020-01-01T10:00:00Z" becomes
        // 11:00 in a UTC+1 default zone.
        return DateTime.parse(asString).withZone(DateTimeZone.getDefault())
    }

    override fun serialize(
        src: DateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null src makes Gson store JSON null under the key, and the object is still returned.
        jsonObject.addProperty(DATE_TIME_KEY, src?.toString(ISODateTimeFormat.dateTime()))
        return jsonObject
    }

    companion object {
        const val DATE_TIME_KEY = "DATE_TIME"
    }
}
