/*
 * Builds the badges shown on a buff and answers status and time questions about compiled buffs.
 * generateBuffBadges merges the bonus, hurry-up and sign-up badges built by the composable getters
 * into a shared MutableState. It may swap in a second header badge after a delay. The extension
 * functions read a buff's metadata status and attributes.
 */
package com.valtanex.sdk.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.valtanex.sdk.AppResources
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BadgeType
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.ColoredText
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.dynamicStringResourceWithArgs
import com.valtanex.sdk.ui.compose.hasBadgeText
import com.valtanex.sdk.ui.theme.BuffTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime

fun generateBuffBadges(
    bonusPointsBadge: Badge?,
    hurryUpBadge: Badge?,
    signUpBadge: Badge?,
    coroutineScope: CoroutineScope,
    badgesState: MutableState<List<Badge>>,
    headerBadges: List<Badge>,
) {
    // A sign-up badge excludes the other two. Without one, the bonus badge comes first, then the
    // hurry-up badge.
    val newBadgeList = mutableListOf<Badge>()
    val oldBadges = badgesState.value
    signUpBadge?.let {
        newBadgeList.add(it)
    } ?: run {
        bonusPointsBadge?.let { newBadgeList.add(it) }
        hurryUpBadge?.let { newBadgeList.add(it) }
    }
    // Header badges are considered only when there were no old badges or there are no new ones.
    if (oldBadges.isNotEmpty() && newBadgeList.isNotEmpty()) {
        badgesState.value = newBadgeList
    } else {
        val geoBadge = headerBadges.firstOrNull()
        if (geoBadge?.hasBadgeText == true) {
            // The header badge is added only when neither a sign-up badge nor a bonus badge is
            // present. Hurry-up can still sit before it.
            if (signUpBadge == null && bonusPointsBadge == null) {
                newBadgeList.add(geoBadge)
                val geoBadge2 = headerBadges.getOrNull(1)
                geoBadge2?.let {
                    // After three seconds, replace the first header badge with the second one
                    coroutineScope.launch {
                        delay(3000)
                        val newList = ArrayList(newBadgeList)
                        // The header badge was added last, so removing the last index swaps it.
                        // For example, [hurryUp, header1] becomes [hurryUp, header2].
                        newList.removeAt(newList.lastIndex)
                        newList.add(geoBadge2)
                        badgesState.value = newList
                    }
                }
            }
        }
        // This sets the list immediately. The launched coroutine, if any, overwrites it three
        // seconds later.
        badgesState.value = newBadgeList
    }
}

@Composable
fun getBonusPointsBadge(extraPoints: Int?) = extraPoints?.let {
    Badge(
        prefix = ColoredText(
            dynamicStringResourceWithArgs(AppResources.StringRes.buff_plusPoints, arrayOf(it)),
            BuffTheme.colors.infoPill.action,
        ),
        suffix = ColoredText(
            dynamicStringResource(AppResources.StringRes.buff_bonusTimePoints),
            BuffTheme.colors.infoPill.default.text,
        ),
    )
}

@Composable
fun getHurryUpBadge() = Badge(
    prefix = ColoredText(
        dynamicStringResource(AppResources.StringRes.buff_hurryUp),
        BuffTheme.colors.infoPill.default.text,
    ),
)

@Composable
fun getSignUpBadge(title: String?) = Badge(
    prefix = ColoredText(
        (
            if (title?.isNotEmpty() == true) {
                title
            } else {
                dynamicStringResource(AppResources.StringRes.settings_signUp)
            }
            ),
        BuffTheme.colors.infoPill.action,
    ),
    suffix = if (title == null) {
        ColoredText(
            text = dynamicStringResource(AppResources.StringRes.auth_signUpToEarn),
            color = BuffTheme.colors.infoPill.action,
        )
    } else {
        null
    },
    badgeType = BadgeType.SIGN_IN,
)

fun BuffCompiled<*, *, *, *>.isAnnouncement(): Boolean {
    return metadata.buffStatus == BuffStatus.ANNOUNCEMENT
}

fun BuffCompiled<*, *, *, *>.isPastDisplayWindow(now: DateTime): Boolean {
    // With closesAt 12:00:30 and a 20-second duration, the cutoff is 12:00:04 (26 seconds
    // earlier). The result is true once now is later than that. A null closesAt gives false.
    return attributes.closesAt
        ?.minusSeconds(attributes.displayDurationSeconds + 6)
        ?.isBefore(now) ?: false
}

fun BuffCompiled<*, *, *, *>.isQuestion(): Boolean {
    return metadata.buffStatus == BuffStatus.QUESTION
}

fun BuffCompiled<*, *, *, *>.getStatusTime(): DateTime? {
    // Each status picks its own timestamp. Questions and both kinds of announcement use opensAt.
    return when (metadata.buffStatus) {
        BuffStatus.QUESTION -> attributes.opensAt
        BuffStatus.EXPIRED_REPORT -> attributes.closesAt
        BuffStatus.ANSWER_REPORT -> attributes.resolvesAt
        BuffStatus.ANNOUNCEMENT -> attributes.opensAt
        BuffStatus.STREAM_WINNER_ANNOUNCEMENT -> attributes.opensAt
    }
}

fun BuffCompiled<*, *, *, *>.getStatusTimeSeconds() : Long? {
    // Mirrors getStatusTime but reads the seconds-based attributes.
    return when (metadata.buffStatus) {
        BuffStatus.QUESTION -> attributes.openedAtSeconds
        BuffStatus.EXPIRED_REPORT -> attributes.closedAtSeconds
        BuffStatus.ANSWER_REPORT -> attributes.resolvedAtSeconds
        BuffStatus.ANNOUNCEMENT -> attributes.openedAtSeconds
        BuffStatus.STREAM_WINNER_ANNOUNCEMENT -> attributes.openedAtSeconds
    }
}
