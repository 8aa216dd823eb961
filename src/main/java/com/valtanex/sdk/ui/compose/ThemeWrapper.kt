/*
 * Wraps composable content first in BuffTheme and then in MaterialTheme, so the content sees both
 * themes. Theme data comes from a LiveData observed as state, which starts at ThemeData.default
 * until a value arrives. A null display size falls back to DisplaySize.Default, and the
 * orientation is read from the current configuration on each recomposition.
 */
package com.valtanex.sdk.ui.compose

import android.content.res.Configuration
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valtanex.sdk.models.themes.ThemeData
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.DisplaySize
import com.valtanex.sdk.ui.theme.materialColors
import com.valtanex.sdk.ui.theme.materialTypography

@Composable
internal fun ThemeWrapper(
    themeDataObservable: LiveData<ThemeData>,
    displaySize: DisplaySize? = getDisplaySizeByScreenSize(),
    content: @Composable () -> Unit
) {
    var isPortrait by remember { mutableStateOf(Configuration.ORIENTATION_PORTRAIT) }
    val configuration = LocalConfiguration.current
    val orientation = configuration.orientation

    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }
            .collect { orientation -> isPortrait = orientation }
    }

    BuffTheme(
        themeData = themeDataObservable.observeAsState(initial = ThemeData.default).value,
        displaySize = displaySize ?: DisplaySize.Default,
        orientation = orientation
    ) {
        // Material colors and typography are built from BuffTheme's values, so this call must stay
        // inside the BuffTheme block.
        MaterialTheme(
            colors = BuffTheme.colors.materialColors(false),
            typography = BuffTheme.typography.materialTypography(),

            content = content
        )
    }
}

@Composable
internal fun ThemeWrapper(
    content: @Composable () -> Unit
) {
    // Nothing posts to this LiveData, so the theme stays at the default.
    ThemeWrapper(themeDataObservable = MutableLiveData(ThemeData.default), content = content)
}
