/*
 * Supplies the sign-up label as a one-line Text in the call-to-action button text style, reduced
 * to a 10.sp font with a 16.sp line height.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import l8.BuffButtonDefaults
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.scaledBy
import androidx.compose.ui.unit.sp

/**
 * Unlike the other labels here, it starts from ctaButtonTextStyle. Its letter spacing is derived
 * from the 10.sp size through scaledBy(0.02f), so a change to the font size should be made in both
 * places.
 */
internal val signInBannerSignUpLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material.Text(
        text = dynamicStringResource(AppResources.Strings.settings_signUp),
        maxLines = 1,
        style = BuffButtonDefaults.ctaButtonTextStyle()
            .copy(
                fontSize = 10.sp,
                lineHeight = 16.sp,
                letterSpacing = 10.sp.scaledBy(0.02f)
            )
    )
}
