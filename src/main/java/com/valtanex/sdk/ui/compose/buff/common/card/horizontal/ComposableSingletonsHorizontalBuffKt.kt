/*
 * Shares two composable lambdas as singleton values: a full-size answer-tile placeholder icon
 * tinted from the theme with no content description, and a row-scoped body that shows the text
 * Animate.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.buff.common.IconPlaceholder
import com.valtanex.sdk.ui.theme.BuffTheme
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsHorizontalBuffKt {
    val placeholderLambda: @Composable () -> Unit = {
        IconPlaceholder(
            painter = painterResource(R.drawable.sportbuff_img_placeholder_answer),
            contentDescription = null,
            tint = BuffTheme.colors.answerTile.imagePlaceHolder,
        )
    }
    /**
     * The RowScope receiver lets this lambda fill slots that expect row content.
     */
    val animateButtonLambda: @Composable RowScope.() -> Unit = { Text("Animate") }
}
