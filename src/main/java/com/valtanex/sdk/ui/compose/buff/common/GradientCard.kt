/*
 * Draws a themed card whose shape is filled with a GradientSpec, and passes a content color and a
 * running absolute elevation down to its children. GradientCard first works out those two values
 * and provides them through CompositionLocalProvider. It then builds one modifier chain that
 * paints the gradient and clips to the shape, and hosts the content in a Box. The preview shows a
 * title and subtitle laid out inside it.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.common.extensions.gradientBackground
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.GradientSpec

@Composable
fun GradientCard(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.default_corner_radius_small)),
    elevation: Dp = dimensionResource(R.dimen.material_card_elevation_default),
    gradient: GradientSpec = BuffTheme.colors.buff.default.background,
    content: @Composable () -> Unit
) {
    // The content color is chosen against the theme's default background, not against the gradient
    // argument, so a custom gradient keeps the same text color.
    val color = contentColorFor(BuffTheme.colors.buff.default.background.resolveColor())
    // Adds to the elevation already provided by any enclosing surface, so nested cards stack: a
    // 2.dp parent plus a 4.dp elevation gives 6.dp to descendants.
    val absoluteElevation = LocalAbsoluteElevation.current + elevation
    CompositionLocalProvider(
        LocalContentColor provides color,
        LocalAbsoluteElevation provides absoluteElevation,
    ) {
        // The gradient is painted inside the shape before clip, so content drawn later is cut to
        // the same outline as the background.
        val newModifier = modifier
            .alpha(1.0f)
            .background(Color.Transparent, shape)
            .gradientBackground(gradient, shape, 1.0f)
            .clip(shape)

        // Consumes pointer input so touches do not reach what lies beneath the card
        Box(
            modifier = newModifier.then(Modifier.semantics(mergeDescendants = false) { }.pointerInput(Unit) { }),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // Runs inside the provider, so text without an explicit color takes the derived
            // content color, and propagateMinConstraints passes the card's minimum size on to it.
            content()
        }
    }
}

@Preview
@Composable
private fun GradientCardPreview() {
    ThemeWrapper {
        // Fixed 8.dp corners and zero elevation, so the preview adds nothing to the surrounding
        // absolute elevation.
        GradientCard(
            modifier = Modifier,
            shape = RoundedCornerShape(8.dp),
            elevation = 0.dp,
            gradient = BuffTheme.colors.buff.default.background
        ) {
            Row(
                modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp)) {
                    Text(
                        text = "Title for the component",
                        color = BuffTheme.colors.buff.default.text,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = "Subtitle goes here",
                        color = BuffTheme.colors.floatingPanel.muted,

                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}
