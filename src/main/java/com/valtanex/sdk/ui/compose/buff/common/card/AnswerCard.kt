/*
 * Draws one answer tile whose sizes and animation specs all come from
 * CardProperties.generateProperties, built from the tile's index, the delays and the normal and
 * highlight tile sizes. Two nested boxes split the work. The outer box reserves the tile's start
 * size. The inner box animates through graphicsLayer, draws the border, takes clicks and holds
 * either the grid body or the horizontal body. Colors, text, footer and selection come from the
 * answer's result state, and footerData turns that state into a percentage bar, a state text or
 * both.
 */
package com.valtanex.sdk.ui.compose.buff.common.card

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.isGrid
import com.valtanex.sdk.ui.buffs.data.AnswerState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCardState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.compose.buff.common.card.grid.GridBuff
import com.valtanex.sdk.ui.compose.buff.common.card.horizontal.HorizontalBuff
import com.valtanex.sdk.ui.theme.BuffTheme
import footer.FooterData

/**
 * One answer tile of a question card. It is revealed and flipped in after the card appears (each
 * answer a little later than the one before), grows when highlighted and is dimmed when another
 * answer was picked; a tap picks it while the question is open.
 */
@Composable
internal fun AnswerCard(
    index: Int,
    answer: BuffAnswerCompiled,
    startDelay: Int,
    revealDelay: Int,
    flipDelay: Int,
    isClosed: Boolean,
    layout: Layout,
    cardWidth: Dp,
    tileWidthNormal: Dp,
    tileHeightNormal: Dp,
    tileFooterHeightNormal: Dp,
    tileWidthHighlight: Dp,
    tileHeightHighlight: Dp,
    tileFooterHeightHighlight: Dp,
    cardStroke: Dp,
    cardStrokeSelected: Dp,
    buffAnswerTextFontSize: TextUnit,
    buffAnswerTextLineHeight: TextUnit,
    buffAnswerFooterTextFontSize: TextUnit,
    buffAnswerFooterTextLineHeight: TextUnit,
    gridTileFooterWidthNormal: Dp,
    gridTileHeightHighlight: Dp,
    footerTextTextSize: TextUnit,
    subtextFontSize: TextUnit,
    footerImageSize: Dp,
    arrowIconSize: Dp,
    onAnswerClick: (BuffAnswerCompiled) -> Unit,
) {
    // The specs are State objects read below through .value, so this composable recomposes as each
    // animation advances.
    val properties = CardProperties.generateProperties(
        index,
        answer,
        cardWidth,
        layout,
        startDelay,
        revealDelay,
        flipDelay,
        tileWidthNormal,
        tileHeightNormal,
        tileFooterHeightNormal,
        tileWidthHighlight,
        tileHeightHighlight,
        tileFooterHeightHighlight,
    )
    val result = answer.result
    val reveal = properties.revealSpec.value.card
    // The back face carries the answer: it turns in while the front face turns away.
    val flip = properties.flipSpec.value.back
    val content = properties.contentSpec.value
    val contentAlpha = properties.contentAlpha.value
    // The footer is built only when the result asks to show it. footerData can still return null
    // when it finds neither a percentage nor a state text.
    val footer = if (result.showFooter) result.footerData(properties) else null
    // Colors the result supplies are wrapped as Color. When they are absent, the theme's default
    // answer tile colors apply.
    val textColor = result.foregroundColor?.let { Color(it) } ?: BuffTheme.colors.answerTile.default.text
    val textBackground = result.backgroundColor?.let { Color(it) } ?: BuffTheme.colors.answerTile.default.background
    val shape = RoundedCornerShape(content.cornerRadius)
    // Only an open question takes a pick.
    val canPick = !isClosed && result is AnswerState.NotResolved

    // The outer box keeps the start size, padded horizontally by the content elevation.
    Box(
        modifier = Modifier
            .padding(horizontal = content.elevation)
            .size(content.startOffset.width, content.startOffset.height),
        contentAlignment = Alignment.Center,
    ) {
        // The inner height is never below the start height. For example, start 80.dp and end 60.dp
        // gives 80.dp.
        Box(
            modifier = Modifier
                .size(content.startOffset.width, content.endOffset.height.coerceAtLeast(content.startOffset.height))
                .graphicsLayer {
                    // Alpha is the product of two values, so the tile stays invisible until both
                    // the reveal and the flip have advanced; for example, 0.5 and 0.5 give 0.25.
                    // Each graphics property here takes the spec field paired with it on its line.
                    alpha = reveal.offsetX * flip.rotationX
                    scaleY = reveal.offsetY
                    translationY = reveal.height.toPx()
                    rotationY = flip.rotationZ
                }
                .border(content.borderWidth + if (result.isSelected) cardStrokeSelected else cardStroke, result.strokeColor, shape)
                .clip(shape)
                .clickable(enabled = canPick, role = Role.Button) { onAnswerClick(answer) },
        ) {
            // The layout decides the body. Grid tiles get a fixed footer width and the highlight
            // height. Horizontal tiles size the image to the start height and pick the footer
            // height by highlight state.
            if (layout.isGrid()) {
                GridBuff(
                    footerWidth = gridTileFooterWidthNormal,
                    height = gridTileHeightHighlight,
                    fontSize = buffAnswerTextFontSize,
                    footerFontSize = footerTextTextSize,
                    footerSecondaryFontSize = subtextFontSize,
                    footerIconSize = DpSize(footerImageSize, footerImageSize),
                    arrowSize = DpSize(arrowIconSize, arrowIconSize),
                    imageUrl = result.imageURL,
                    backgroundColor = textBackground,
                    text = result.text,
                    textColor = textColor,
                    footerData = footer,
                    showArrow = result.isSelected,
                    arrowColor = result.strokeColor,
                    progress = contentAlpha,
                )
            } else {
                HorizontalBuff(
                    imageUrl = result.imageURL,
                    textBackgroundColor = textBackground,
                    text = result.text,
                    textColor = textColor,
                    footer = footer,
                    isSelected = result.isSelected,
                    selectedColor = result.strokeColor,
                    progress = contentAlpha,
                    imageHeight = content.startOffset.height.value,
                    footerHeight = if (result.answerCardState == BuffAnswerCardState.HIGHLIGHT) tileFooterHeightHighlight else tileFooterHeightNormal,
                    textSize = buffAnswerTextFontSize,
                    textLineHeight = buffAnswerTextLineHeight,
                )
            }
        }
    }
}

/**
 * The footer of a tile: the share of votes when it is shown, the state text (points, result) when
 * it is shown, or both.
 */
private fun AnswerState<*>.footerData(properties: CardProperties): FooterData? {
    // A resolved answer shows its vote share only when showPercentage is set. An unresolved one
    // always passes its values, which may be null.
    val values = when (this) {
        is AnswerState.Resolved -> footerValues.takeIf { showPercentage }
        is AnswerState.NotResolved -> footerValues
    }
    val percentage = values?.let {
        FooterData.Percentage(
            percentage = it.percentage,
            backgroundColor = it.footerPercentageBackgroundColor,
            percentageProgressColor = it.footerPercentageProgressColor,
            textColor = it.footerPercentageTextColor,
            animationSpec = properties.stateProgressAnimSpec,
            progressSlideIn = properties.stateProgressSlideIn,
        )
    }
    // A state text appears only when the result has one, and its subscript, colors and icon come
    // with it.
    val stateText = footerStateText?.let {
        FooterData.StateText(
            stateText = it,
            secondaryText = footerStateTextSubscript,
            textSlideIn = properties.stateTextSlideIn,
            backgroundColor = footerStateTextBackgroundColor,
            textColor = footerStateTextColor,
            iconRes = footerStateIconRes,
        )
    }
    // When both parts exist the footer combines them. Otherwise it is whichever part exists, or
    // null when there is neither.
    return when {
        percentage != null && stateText != null -> FooterData.StateTextPercentage(stateText, percentage)
        else -> percentage ?: stateText
    }
}
