/*
 * Supplies a single-line button label showing the continue-with-email string, drawn in the primary
 * button text style but shrunk to a 12.sp font with a 14.4.sp line height (a 1.2 ratio).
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
 * The RowScope receiver lets this lambda be passed directly as a button's row content, and
 * maxLines = 1 stops the label from wrapping.
 */
internal val centralSignInLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = dynamicStringResource(
            AppResources.Strings.auth_continueWithEmail
        ),
        maxLines = 1,
        style = BuffButtonDefaults.primaryButtonTextStyle().copy(
            fontSize = 12.sp,
            lineHeight = 14.4.sp,
        ),
    )
}
