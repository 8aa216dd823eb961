package com.valtanex.sdk.domain.model

/**
 * Declared smallest to largest, so ordinal order follows size.
 */
internal enum class ReactionSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE
}
