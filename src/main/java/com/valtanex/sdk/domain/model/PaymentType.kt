/*
 * Two-value enum that names a payment type, with UNKNOWN alongside TWITCH.
 */
package com.valtanex.sdk.domain.model

enum class PaymentType {
    TWITCH,
    UNKNOWN
}
