/*
 * Draws a full-width row with a tinted back arrow followed by a title, and tapping anywhere on the
 * row runs the back action. Colours and text style come from BuffTheme, and the arrow's
 * description comes from a dynamic string resource. A preview renders the bar with a placeholder
 * title.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.theme.BuffTheme

@Composable
@Preview
fun ToolbarPreview() {
    // The empty lambda means taps do nothing in the preview.
    TopBar(title = "title", backAction = { })
}

/**
 * The IDE offers AlignedTitleTopBar as the replacement for calls to this function.
 */
@Deprecated("Use AlignedTitleTopBar instead", ReplaceWith("AlignedTitleTopBar"))
@Composable
fun TopBar(title: String, backAction: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, and fillMaxWidth and clickable are chained after it,
    // so the whole row is the tap target for backAction.
    Row(
        modifier
            .fillMaxWidth()
            .clickable { backAction() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.sportbuff_ic_back_arrow),
            contentDescription = dynamicStringResource(R.string.general_back),
            // Flips the back arrow for right-to-left layouts
            modifier = Modifier
                .rotate(dimensionResource(id = R.dimen.viewRotationYRTL).value),
            colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon)
        )
        // The 8dp horizontal padding keeps the title apart from the arrow.
        Text(
            title,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            style = BuffTheme.typography.sdkTextStyles.body

        )
    }
}
