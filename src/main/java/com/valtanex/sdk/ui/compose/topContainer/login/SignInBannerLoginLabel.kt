package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import buttons.AppButtonDefaults
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.dynamicStringResource
import units.TextUnits

/**
 * Keeps the primary button text style and overrides only size: a 14sp font on a 20sp line, limited
 * to one line.
 */
internal val signInBannerLoginLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(
        text = dynamicStringResource(AppResources.Strings.settings_loginOrSignup),
        maxLines = 1,
        style = AppButtonDefaults.primaryButtonTextStyle()
            .copy(
                fontSize = TextUnits.intSp(14),
                lineHeight = TextUnits.intSp(20)
            )
    )
}
