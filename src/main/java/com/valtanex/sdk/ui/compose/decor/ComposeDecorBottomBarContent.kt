/*
 * Builds the second-screen bottom bar and navigation inside the given BoxScope, taking its flags
 * from shared state at composition time. It blurs the bar while a compiled buff is displayed.
 * Shares go to the optional bitmap callback with the flag false, which sets them apart from buff
 * shares that pass true.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valtanex.sdk.models.buffs.DisplayState
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import org.koin.core.component.KoinComponent

@OptIn(ExperimentalMaterialNavigationApi::class)
internal class ComposeDecorBottomBarContent(
    private val scope: BoxScope,
    private val skipBlur: Boolean,
    private val component: KoinComponent,
    private val qrContent: String?,
    private val navController: NavHostController,
    private val availability: State<Boolean?>,
    private val navigator: BottomSheetNavigator,
    private val model: ScoreViewModel,
    private val streamId: String,
    private val onBitmap: ((Bitmap?, String, Boolean) -> Unit)?,
    private val displayState: State<DisplayState?>
) {

    @Composable
    fun Content() {
        var modifier: Modifier = Modifier
        // With skipBlur set the modifier stays empty; otherwise the radius is 5.dp while
        // displayState holds a compiled buff and 0.dp otherwise.
        if (!skipBlur) {
            modifier = modifier.blur(if (displayState.value?.buffCompiled != null) 5.dp else 0.dp)
        }

        // A null availability counts as available; tabs and points read the same value, so they
        // always show or hide together.
        val showTabs = availability.value ?: true
        val showPoints = availability.value ?: true

        scope.SecondScreenBottomBarAndNavigation(
            modifier = modifier,
            component = component,
            streamId = streamId,
            navController = navController,
            showTabs = showTabs,
            bottomSheetNavigator = navigator,
            scoreViewModel = model,
            showPoints = showPoints,
            qrContent = qrContent,
            onShare = { bitmap, title ->
                onBitmap?.invoke(bitmap, title ?: "", false)
            }
        )
    }
}
