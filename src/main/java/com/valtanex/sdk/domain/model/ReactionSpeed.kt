/*
 * Three reaction speeds, declared from slowest to fastest, so ordinal order follows speed.
 */
package com.valtanex.sdk.domain.model

enum class ReactionSpeed {
    SLOW,
    NORMAL,
    FAST
}
