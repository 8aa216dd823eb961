/*
 * Holds the trailing part of a settings item row, built once in an object. It is a 10dp-wide
 * forward arrow icon followed by an 8dp spacer.
 */
package com.valtanex.sdk.ui.compose.topContainer.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.dynamicStringResource

object ComposableSingletonsBuffSettingsKt {
    /**
     * Runs in RowScope, so its children are laid out in the caller's row. The icon's content
     * description comes from the language settings string.
     */
    val settingItemLambda: (@Composable RowScope.() -> Unit) = @Composable {
        ItemActionImage(
            modifier = Modifier.width(10.dp),
            iconRes = AppResources.DrawableRes.sportbuff_ic_arrow_forward,
            contentDescription = dynamicStringResource(id = AppResources.StringRes.settings_language),
        )
        // Only height is set, so this spacer is 8dp tall and adds no width of its own to the row.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
