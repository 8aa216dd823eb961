/*
 * Holds the badge list, the enabled flag and the share and click callbacks, so that Badges can be
 * passed along as a parameterless composable lambda.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.Badge

internal class SponsorBuffBadgesContent(
    private val badges: List<Badge>,
    private val enabled: Boolean,
    private val onShare: () -> Unit,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Badges(badges, enabled, onShare, onClick)
    }
}
