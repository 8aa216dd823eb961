/*
 * Supplies two composable lambdas as properties of one object. The first wraps given content in a
 * GradientCard coloured by the rating theme gradient. The second builds a preview: it loads a
 * sample rating buff, reads its compiled answers and display times, then calls ratingComponent
 * with left alignment, a default DismissState, an empty map, a zero threshold and no-op callbacks.
 */
package com.valtanex.sdk.ui.compose.buff.rating

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.ui.buffs.data.RatingCompiled
import com.valtanex.sdk.ui.compose.PreviewUtils
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.theme.BuffTheme
import kotlin.random.Random

/**
 * The opt-in is needed because DismissState, DismissValue and FractionalThreshold are experimental
 * Material APIs used in the preview lambda.
 */
@OptIn(ExperimentalMaterialApi::class)
internal object ComposableSingletonsRatingComponentKt {

	/**
	 * Passes the modifier and content through unchanged, so only the gradient colours come from
	 * the theme.
	 */
	internal val `lambda-1`: @Composable (Modifier, @Composable () -> Unit) -> Unit =
		{ modifier, content ->
			GradientCard(
				modifier = modifier,
				colors = BuffTheme.colors.rating.gradient.backgroundColors,
				content = content
			)
		}

	// Preview content: a rating buff with random like and template state
	public val `lambda-2`: @Composable () -> Unit = {
		val ratingBuff = PreviewUtils.getRatingBuff()
		val horizontalAlignment = HorizontalAlignment.LEFT
		val answers = (ratingBuff.compiled as RatingCompiled).answers
		val displayTimes = ratingBuff.getDisplayTimes()
		ratingComponent(
			horizontalAlignment,
			ratingBuff,
			answers,
			displayTimes,
			Random.nextBoolean(),
			false,
			Random.nextBoolean(),
			true,
			null,
			true,
			true,
			null,
			DismissState(DismissValue.Default),
			LinkedHashMap(),
			{ _, _ -> FractionalThreshold(0f) },
			{ },
			{ },
			{ }
		)
	}
}
