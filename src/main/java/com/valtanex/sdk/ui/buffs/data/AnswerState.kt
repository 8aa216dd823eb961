/*
 * Holds the display state of one answer card in a buff, in two variants: resolved and not
 * resolved. Both variants share the card, stroke and footer styling fields declared at the top.
 * The type parameter binds each variant to its own answerState type, so code can read the shared
 * fields from any AnswerState and branch on the subclass for the rest. Resolved always has footer
 * percentage values and a mutable vote total. NotResolved may lack footer values and adds
 * live-mode footer styling and selected and unselected stroke colors.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.ui.graphics.Color
import com.valtanex.sdk.ui.theme.GradientSpec

/**
 * Sealed, so a when over an AnswerState can list Resolved and NotResolved exhaustively; the nested
 * FooterValues and LiveAnswersFooterDescriptor are plain holders and are not subclasses.
 */
sealed class AnswerState<State> {
    abstract val answerId: String
    abstract val shouldAnimate: Boolean
    abstract val isSelected: Boolean
    abstract val showFooter: Boolean
    abstract val imageURL: String?
    abstract val text: String
    abstract val answerState: State
    abstract val points: Int
    abstract val backgroundColor: Int?
    abstract val foregroundColor: Int?
    abstract val answerCardState: BuffAnswerCardState
    abstract val strokeColor: Color
    abstract val footerBackgroundColor: Color
    abstract val footerStateTextBackgroundColor: Color
    abstract val footerStateTextColor: Color
    abstract val footerStateText: String?
    abstract val footerStateTextSubscript: String?
    abstract val footerStateIconRes: Int?

    data class Resolved(
        override val answerId: String,
        override val shouldAnimate: Boolean,
        override val isSelected: Boolean,
        override val showFooter: Boolean,
        override val imageURL: String?,
        override val text: String,
        override val answerState: BuffAnswerResolvedState,
        override val points: Int,
        override val backgroundColor: Int?,
        override val foregroundColor: Int?,
        override val answerCardState: BuffAnswerCardState,
        override val strokeColor: Color,
        override val footerBackgroundColor: Color,
        override val footerStateTextBackgroundColor: Color,
        override val footerStateTextColor: Color,
        override val footerStateText: String?,
        override val footerStateTextSubscript: String?,
        override val footerStateIconRes: Int?,
        val footerValues: FooterValues,
        var totalVotes: Int,
        val showStateTextSmall: Boolean,
        val showState: Boolean,
        val showPercentage: Boolean,
    ) : AnswerState<BuffAnswerResolvedState>() {
        // Read through footerValues on each access, so it matches footerValues.percentage even
        // after a copy that replaces footerValues.
        val footerPercentage: Int
            get() = footerValues.percentage
    }

    /**
     * The percentage is stored as given, with no range check, alongside the colors and gradient
     * used to draw it.
     */
    data class FooterValues(
        val footerPercentageBackgroundColor: Color,
        val footerPercentageProgressColor: GradientSpec,
        val footerPercentageTextColor: Color,
        val percentage: Int
    )

    /**
     * Unlike Resolved, footerValues here can be null, so a caller must check it before showing a
     * percentage.
     */
    data class NotResolved(
        override val answerId: String,
        override val shouldAnimate: Boolean,
        override val isSelected: Boolean,
        override val showFooter: Boolean,
        override val imageURL: String?,
        override val text: String,
        override val answerState: BuffAnswerNotResolvedState,
        override val points: Int,
        override val backgroundColor: Int?,
        override val foregroundColor: Int?,
        override val answerCardState: BuffAnswerCardState,
        override val strokeColor: Color,
        override val footerBackgroundColor: Color,
        override val footerStateTextBackgroundColor: Color,
        override val footerStateTextColor: Color,
        override val footerStateText: String?,
        override val footerStateTextSubscript: String?,
        override val footerStateIconRes: Int?,
        val selectedStateStrokeColor: Color,
        val unselectedStateStrokeColor: Color,
        val liveAnswersFooterDescriptor: LiveAnswersFooterDescriptor,
        val footerValues: FooterValues?,
        val liveMode: Boolean,
        val yourPickText: String
    ) : AnswerState<BuffAnswerNotResolvedState>()

    /**
     * Gives the live footer its own stroke and text colors, separate from the card's strokeColor.
     */
    data class LiveAnswersFooterDescriptor(
        val strokeColor: Color,
        val textColor: Color
    )
}
