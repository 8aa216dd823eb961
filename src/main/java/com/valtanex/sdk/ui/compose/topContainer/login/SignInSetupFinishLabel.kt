/*
 * Supplies the finish label as a single-line Text in the primary button text style at 14.sp with a
 * 20.sp line height, the same sizing as the login label.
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
 * The RowScope receiver makes it usable directly as button row content.
 */
internal val signInSetupFinishLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = dynamicStringResource(
            AppResources.Strings.general_finish
        ),
        maxLines = 1,
        style = BuffButtonDefaults.primaryButtonTextStyle().copy(
            fontSize = 14.sp,
            lineHeight = 20.sp,
        ),
    )
}
