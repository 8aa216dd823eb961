package entities

import com.valtanex.sdk.domain.model.PaymentType
import model.PaymentOption
import model.Selection

/** The stream's own leaderboard, the one whose standing gives the viewer's points: a free one. */
val Selection.isCurrent: Boolean
    get() = !paymentRequired

/** Whether the leaderboard can be paid for with Twitch bits. */
val Selection.isTwitchEnabled: Boolean
    get() = paymentOptions.any { it.type == PaymentType.TWITCH }

/** A payment option whose offer has run out. */
val PaymentOption.isLocked: Boolean
    get() = availableUntil?.let { it < System.currentTimeMillis() } ?: false
