package com.valtanex.sdk.domain.model

/**
 * Any payment source not recognised maps to UNKNOWN.
 */
internal enum class PaymentType {
    TWITCH,
    UNKNOWN
}
