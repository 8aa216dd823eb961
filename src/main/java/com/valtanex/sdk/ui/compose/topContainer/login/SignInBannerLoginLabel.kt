/*
 * Supplies the login-or-signup button label as a one-line Text in the primary button text style,
 * with the font set to 14.sp and the line height to 20.sp.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import l8.BuffButtonDefaults
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.dynamicStringResource
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets it be used as a button's row content, like the other label lambdas in
 * this package.
 */
internal val signInBannerLoginLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(
        text = dynamicStringResource(AppResources.Strings.settings_loginOrSignup),
        maxLines = 1,
        style = BuffButtonDefaults.primaryButtonTextStyle()
            .copy(
                fontSize = 14.sp,
                lineHeight = 20.sp
            )
    )
}
