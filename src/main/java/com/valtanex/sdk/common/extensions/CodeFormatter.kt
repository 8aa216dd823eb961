/*
 * Applies and undoes UTF-8 form encoding on values, and splits a query string into a map of keys
 * to their still-encoded values.
 */
package com.valtanex.sdk.common.extensions

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Query strings of the form "key=value&key2=value2" whose values are URL-encoded.
 */
internal object CodeFormatter {
    /**
     * Form encoding: a space becomes "+", not "%20".
     */
    fun encode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())

    /**
     * Throws IllegalArgumentException on a broken escape such as a lone "%".
     */
    fun decode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())

    /**
     * The values stay encoded; a pair without "=" maps its key to an empty value.
     */
    fun parseQuery(query: String): Map<String, String> =
        query.split("&").filter { it.isNotEmpty() }.associate { pair ->
            pair.substringBefore("=") to pair.substringAfter("=", "")
        }
}
