package com.valtanex.sdk.models.common

import java.util.Locale

/**
 * Names the language in itself, and falls back to an empty string.
 */
internal fun Language.getDisplayName(): String {
    val loc = Locale(this)
    return loc.getDisplayLanguage(loc) ?: ""
}

/** A language code, e.g. "en". */
internal typealias Language = String
