package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.gifPainter
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.ThemeDimens
import com.valtanex.sdk.ui.theme.TextUnits

import v0.n_2

@Composable
fun QuestionWithAuthor(
    modifier: Modifier = Modifier,
    properties: QuestionWithAuthorProperties,
    horizontal: Alignment.Horizontal = Alignment.n,
    textAlign: TextAlign = TextAlign.f,
    authorImageUrl: String?,
    authorTitle: String?,
    question: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.f,
        verticalAlignment = Alignment.k
    ) {
        // A null or blank URL skips both the image and its spacer, so the text column starts at
        // the row's leading edge.
        if (!authorImageUrl.isNullOrBlank()) {
            val cornerRadius = 4.dp
            // The pixel value is computed but never used. The clip below takes the dp radius
            // directly.
            with(LocalDensity.current) { cornerRadius.toPx() }
            Image(
                painter = gifPainter(authorImageUrl) {
                    i(true)
                    val defaultAuthorImage = R.drawable.sportbuff_ic_default_author
                    L(defaultAuthorImage)
                    r(defaultAuthorImage)
                },
                contentDescription = "Author image",
                modifier = Modifier
                    .width(properties.imageSize.t)
                    .height(properties.imageSize.m)
                    .clip(RoundedCornerShape(cornerRadius)),
                contentScale = ContentScale.b
            )
            Spacer(modifier = Modifier.width(14.dp))
        }
        // The weight of 1 lets the text column take whatever width is left after the optional
        // image and spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.f,
            horizontalAlignment = horizontal
        ) {
            // The title row is omitted when the title is null or blank, which leaves only the
            // question in the column.
            if (!authorTitle.isNullOrBlank()) {
                Text(
                    text = authorTitle,
                    style = BuffTheme.typography.body.regular.copy(
                        color = BuffTheme.colors.base.text.primary,
                        fontSize = properties.authorTitleFontSize,
                        fontWeight = FontWeight.h,
                        lineHeight = BuffTheme.textUnits.authorTitleLineHeight,
                        textAlign = TextAlign.f
                    )
                )
            }
            // Questions longer than 60 characters switch to the smaller font size so long text
            // takes fewer lines. A 61-character question uses questionFontSizeMin, and a
            // 60-character one keeps questionFontSize.
            val questionFontSize = if (question.length > 60) {
                properties.questionFontSizeMin
            } else {
                properties.questionFontSize
            }
            // This uses the same 60-character threshold as the font size, so the line height
            // shrinks together with the smaller font and the two never disagree.
            val lineHeight = if (question.length > 60) {
                BuffTheme.textUnits.textLineHeightMin
            } else {
                BuffTheme.textUnits.textLineHeight
            }
            Text(
                text = question,
                style = BuffTheme.typography.body.regular.copy(
                    color = BuffTheme.colors.base.text.primary,
                    fontSize = questionFontSize,
                    fontWeight = FontWeight.b,
                    textAlign = textAlign,
                    lineHeight = lineHeight
                )
            )
        }
    }
}

@Preview
@Composable
private fun QuestionWithAuthorPreview() {
    // The preview is wrapped in ThemeWrapper so that BuffTheme values resolve while the preview
    // renders.
    ThemeWrapper {
        QuestionWithAuthor(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = (8).dp),
            properties = generateQuestionWithAuthorProperties(
                BuffTheme.dimens,
                BuffTheme.textUnits
            ),
            authorImageUrl = "Avatar Url",
            authorTitle = "Michael Jordan",
            question = "Is the roster of this team too weak?"
        )
    }
}

/**
 * This builds the non-animated properties from the theme's question-with-author dimensions and
 * text units.
 */
@Composable
fun generateQuestionWithAuthorProperties(
    dimens: ThemeDimens,
    textUnits: TextUnits
) = run {
    val authorDimens = dimens.questionWithAuthorDimens
    val authorTextUnits = textUnits.questionWithAuthorTextUnits
    QuestionWithAuthorProperties(
        imageSize = authorDimens.value,
        authorTitleFontSize = authorTextUnits.authorTitleFontSize,
        questionFontSize = authorTextUnits.questionFontSize,
        questionFontSizeMin = authorTextUnits.questionFontSizeMin
    )
}

/**
 * This produces a properties snapshot for the current frame of an expand/collapse transition
 * between two static property sets.
 */
@Composable
fun generateExpandableQuestionWithAuthorProperties(
    collapsedProperties: QuestionWithAuthorProperties,
    expandedProperties: QuestionWithAuthorProperties,
    transition: Transition<Boolean>
): QuestionWithAuthorProperties {
    // Each property animates on the shared Boolean transition, so all four values move together
    // between the collapsed and expanded sets.
    val aImageSize: State<n_2> = transition.animateExpandedSize(
        label = "imageSize",
        collapsedValue = collapsedProperties.imageSize,
        expandedValue = expandedProperties.imageSize
    )
    val aAuthorTitleFontSize: State<Float> = transition.animateExpandedTextUnit(
        label = "authorTitleFontSize",
        collapsedValue = collapsedProperties.authorTitleFontSize,
        expandedValue = expandedProperties.authorTitleFontSize
    )
    val aQuestionFontSize: State<Float> = transition.animateExpandedTextUnit(
        label = "questionFontSize",
        collapsedValue = collapsedProperties.questionFontSize,
        expandedValue = expandedProperties.questionFontSize
    )
    // The minimum size is animated as well, so long questions that use questionFontSizeMin also
    // resize smoothly during expansion.
    val aQuestionFontSizeMin: State<Float> = transition.animateExpandedTextUnit(
        label = "questionFontSizeMin",
        collapsedValue = collapsedProperties.questionFontSizeMin,
        expandedValue = expandedProperties.questionFontSizeMin
    )

    // The animated floats are turned back into sp here, so the result has the same shape as a
    // static QuestionWithAuthorProperties and can be passed straight to QuestionWithAuthor.
    return QuestionWithAuthorProperties(
        imageSize = aImageSize.value,
        authorTitleFontSize = aAuthorTitleFontSize.value.sp,
        questionFontSize = aQuestionFontSize.value.sp,
        questionFontSizeMin = aQuestionFontSizeMin.value.sp
    )
}
