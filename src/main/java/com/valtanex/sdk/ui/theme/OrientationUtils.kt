/*
 * Checks Android configuration orientation constants; the composable variant reads
 * LocalConfiguration, so its callers recompose when the orientation changes.
 */
package com.valtanex.sdk.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

internal object OrientationUtils {
    /**
     * Any other value, such as an undefined orientation, counts as neither portrait nor landscape.
     */
    fun isPortrait(orientation: Int): Boolean = orientation == Configuration.ORIENTATION_PORTRAIT

    fun isLandscape(orientation: Int): Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Reads the orientation of the current configuration.
     */
    @Composable
    fun isLandscape(): Boolean = isLandscape(LocalConfiguration.current.orientation)
}
