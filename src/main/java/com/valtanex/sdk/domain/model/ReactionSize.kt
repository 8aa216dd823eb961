/*
 * Four reaction sizes, declared from smallest to largest, so ordinal order follows size.
 */
package com.valtanex.sdk.domain.model

enum class ReactionSize {
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE
}
