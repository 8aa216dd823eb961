package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import buttons.AppButtonDefaults
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.scaledBy
import units.TextUnits

/**
 * Uses the CTA style, not the primary style. Letter spacing is derived from the same 10sp as
 * fontSize, so change both together.
 */
internal val signInBannerSignUpLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(
        text = dynamicStringResource(AppResources.Strings.settings_signUp),
        maxLines = 1,
        style = AppButtonDefaults.ctaButtonTextStyle()
            .copy(
                fontSize = TextUnits.intSp(10),
                lineHeight = TextUnits.intSp(16),
                letterSpacing = TextUnits.intSp(10).scaledBy(0.02f)
            )
    )
}
