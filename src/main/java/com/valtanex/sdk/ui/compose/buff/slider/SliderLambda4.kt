/*
 * Shows the localised most-common label as a rounded badge in primary button colours, with body
 * text restyled from the slider's font size and line height. It is an extension on
 * AnimatedVisibilityScope, so it can only be called inside an animated-visibility block.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.compose.negativeScaledColor
import com.valtanex.sdk.ui.theme.BuffTheme

internal object SliderLambda4 {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Background comes before padding, so the 20 dp rounded fill extends 4 dp past the text on
        // every side. Long labels stop at two lines with an ellipsis, and letter spacing is
        // derived from the same font size through negativeScaledColor with factor 0.02.
        Text(
            modifier = Modifier
                .background(
                    BuffTheme.colors.button.primary.background,
                    RoundedCornerShape(20.dp)
                )
                .padding(4.dp),
            text = dynamicStringResource(id = R.string.emojiSlider_mostCommon),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = BuffTheme.typography.buffsTextStyles.body.copy(
                color = BuffTheme.colors.button.primary.text,
                fontSize = BuffTheme.textUnits.buffSliderTextFontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                letterSpacing = BuffTheme.textUnits.buffSliderTextFontSize.negativeScaledColor(0.02f),
                lineHeight = BuffTheme.textUnits.buffSliderTextLineHeight
            ),
        )
    }
}
