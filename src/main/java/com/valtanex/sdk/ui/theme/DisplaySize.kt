/*
 * Display size buckets, ordered smallest first, with EXTRA_SMALL as default.
 */
package com.valtanex.sdk.ui.theme

enum class DisplaySize {
    EXTRA_SMALL,
    SMALL,
    MEDIUM,
    LARGE;

    internal companion object {
        val Default = EXTRA_SMALL
    }
}
