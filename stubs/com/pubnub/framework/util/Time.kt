// Stand-in for the PubNub chat components' time helper (not on Maven Central).
package com.pubnub.framework.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** These epoch milliseconds as an ISO-8601 UTC timestamp. */
fun Long.toIsoString(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(this))
