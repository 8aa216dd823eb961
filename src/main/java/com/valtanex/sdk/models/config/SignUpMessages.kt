/*
 * Maps language codes to message sets and selects one for the device's default locale language.
 */
package com.valtanex.sdk.models.config

import java.util.HashMap
import java.util.Locale

class SignUpMessages : HashMap<String, SignUpMessagesConfig>() {
    fun get(): SignUpMessagesConfig? {
        val locale = Locale.getDefault().language
        // Falls back to the "en" entry; for example, default "fr" with no "fr" key yields "en",
        // else null.
        return this.get(locale) ?: this.get("en")
    }
}
