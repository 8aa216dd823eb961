/*
 * Wraps an EventParam as a one-key JSON object.
 */
package app.analytics

import org.json.JSONObject

fun EventParam.toJsonObject(): JSONObject {
    // A null value leaves the object empty.
    return JSONObject()
        .put(name, value)
}
