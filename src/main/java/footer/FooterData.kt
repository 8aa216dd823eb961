/*
 * A sealed set of footer contents, so a when over FooterData must handle all three cases. The
 * combined case wraps a StateText and a Percentage built separately rather than repeating their
 * fields.
 */
package footer

import androidx.compose.ui.graphics.Color
import com.valtanex.sdk.ui.compose.animation.EnterExitSpec
import com.valtanex.sdk.ui.compose.animation.TweenSpec
import com.valtanex.sdk.ui.theme.GradientSpec

/**
 * What the footer of an answer tile shows: the share of votes, a state text (points, "correct"...)
 * or both.
 */
sealed class FooterData {
    class Percentage(
        val percentage: Int,
        val backgroundColor: Color,
        val percentageProgressColor: GradientSpec,
        val textColor: Color,
        val animationSpec: TweenSpec<Float>,
        val progressSlideIn: EnterExitSpec,
    ) : FooterData()

    /**
     * Both texts are nullable and iconRes is an optional resource id, so any of them may be
     * absent.
     */
    class StateText(
        val stateText: String?,
        val secondaryText: String?,
        val textSlideIn: EnterExitSpec,
        val backgroundColor: Color,
        val textColor: Color,
        val iconRes: Int?,
    ) : FooterData()

    class StateTextPercentage(
        val textData: StateText,
        val percentageData: Percentage,
    ) : FooterData()
}
