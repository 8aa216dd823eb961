/*
 * Describes a leaderboard choice. It holds texts per language, payment options and whether payment
 * is required, with nested link and content types. The defaults give no content, no payment
 * options and free access.
 */
package model

import com.valtanex.sdk.domain.model.PaymentType

/**
 * A leaderboard a viewer can pick: its per-language content and how it is paid for.
 */
data class Selection(
    val id: String,
    val name: String,
    val content: Map<String, LeaderboardContent> = emptyMap(),
    val paymentOptions: List<PaymentOption> = emptyList(),
    val paymentRequired: Boolean = false,
) {
    companion object {
        /**
         * Gives an instance with empty content, no payment options and no payment required.
         */
        fun default() = Selection(id = "", name = "")
    }
}

/**
 * Selection maps these by language code; SelectionUtils looks them up with the device language
 * first.
 */
data class LeaderboardContent(val title: String?, val banner: UserLink?)

data class UserLink(
    val text: String?,
    val imageUrl: String?,
    val imageAltText: String?,
    val linkUrl: String?,
)

/** availableUntil is in epoch ms; null when the option does not expire. */
data class PaymentOption(val type: PaymentType, val cost: Int, val availableUntil: Long?)
