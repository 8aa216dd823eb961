/*
 * Gson deserializer that turns a JSON string primitive into a Joda DateTime shifted to the
 * device's default time zone.
 */
package com.valtanex.sdk.data.api.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.lang.reflect.Type

class DateTimeDeserializer : JsonDeserializer<DateTime> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DateTime? {
        // A null element yields null, and the inner return exits deserialize directly. A
        // non-primitive element, or text Joda cannot parse, throws instead.
        return json?.let { json ->
            return DateTime.parse(json.asJsonPrimitive.asString).withZone(DateTimeZone.getDefault())
        }
    }
}
