/*
 * Keeps two composable lambdas as shared singleton values: an answer-tile placeholder icon tinted
 * from the theme with no content description, and a call to StateTextGridFooterPreview.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.buff.common.IconPlaceholder
import com.valtanex.sdk.ui.theme.BuffTheme
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonsGridBuffKt {
    /**
     * Scaling by 0.8 on both axes shrinks only the drawn icon, while its layout size stays the
     * same.
     */
    val placeholderLambda: @Composable () -> Unit = {
        IconPlaceholder(
            modifier = Modifier.scale(0.8f, 0.8f),
            painter = painterResource(R.drawable.sportbuff_img_placeholder_answer),
            contentDescription = null,
            tint = BuffTheme.colors.answerTile.imagePlaceHolder,
        )
    }
    val gridLambda: @Composable () -> Unit = { StateTextGridFooterPreview() }
}
