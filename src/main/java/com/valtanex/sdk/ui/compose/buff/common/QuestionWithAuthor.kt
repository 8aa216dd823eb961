/*
 * Lays out an optional rounded author image beside a column holding an optional author title and
 * the question text, sized by a QuestionWithAuthorProperties value.
 * generateQuestionWithAuthorProperties builds that value from the theme's dimens and text units.
 * generateExpandableQuestionWithAuthorProperties instead blends a collapsed and an expanded value
 * through a Boolean Transition, so the layout resizes while the transition runs. The composable
 * reads only the image size and the three font sizes, so output from either builder can be passed
 * straight in.
 */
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

import androidx.compose.ui.geometry.Size

@Composable
fun QuestionWithAuthor(
    modifier: Modifier = Modifier,
    properties: QuestionWithAuthorProperties,
    horizontal: Alignment.Horizontal = Alignment.Start,
    textAlign: TextAlign = TextAlign.Start,
    authorImageUrl: String?,
    authorTitle: String?,
    question: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image and its 14 dp spacer appear only for a non-null, non-blank URL; otherwise the
        // text column starts at the row's leading edge.
        if (!authorImageUrl.isNullOrBlank()) {
            val cornerRadius = 4.dp
            with(LocalDensity.current) { cornerRadius.toPx() }
            Image(
                painter = gifPainter(authorImageUrl) {
                    it.crossfade(true)
                    // The same drawable is passed as both placeholder and error image, so the slot
                    // shows the default author picture while loading and if the load fails.
                    val defaultAuthorImage = R.drawable.sportbuff_ic_default_author
                    it.placeholder(defaultAuthorImage)
                    it.error(defaultAuthorImage)
                },
                contentDescription = "Author image",
                modifier = Modifier
                    .width(properties.imageSize.width.dp)
                    .height(properties.imageSize.height.dp)
                    .clip(RoundedCornerShape(cornerRadius)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(14.dp))
        }
        // Weight 1f gives the column all width left after the image and spacer, so long text wraps
        // instead of pushing the image out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = horizontal
        ) {
            if (!authorTitle.isNullOrBlank()) {
                // The title is always start-aligned; the textAlign parameter affects only the
                // question.
                Text(
                    text = authorTitle,
                    style = BuffTheme.typography.buffsTextStyles.title.copy(
                        color = BuffTheme.colors.buff.default.text,
                        fontSize = properties.authorTitleFontSize,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = BuffTheme.textUnits.buffAuthorTitleLineHeight,
                        textAlign = TextAlign.Start
                    )
                )
            }
            // Font size and line height switch together on the same threshold, so they stay
            // matched: a 61-character question gets questionFontSizeMin with
            // buffTextLineHeightMin, while a 60-character one keeps the regular pair.
            val questionFontSize = if (question.length > 60) {
                properties.questionFontSizeMin
            } else {
                properties.questionFontSize
            }
            val lineHeight = if (question.length > 60) {
                BuffTheme.textUnits.buffTextLineHeightMin
            } else {
                BuffTheme.textUnits.buffTextLineHeight
            }
            Text(
                text = question,
                style = BuffTheme.typography.buffsTextStyles.heading.copy(
                    color = BuffTheme.colors.buff.default.text,
                    fontSize = questionFontSize,
                    fontWeight = FontWeight.Bold,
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
    ThemeWrapper {
        // Sample data rendered inside ThemeWrapper, so BuffTheme values are available to both the
        // builder and the composable.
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

@Composable
internal fun generateQuestionWithAuthorProperties(
    dimens: ThemeDimens,
    textUnits: TextUnits
) = run {
    val authorDimens = dimens.questionWithAuthorDimens
    val authorTextUnits = textUnits.questionWithAuthorTextUnits
    QuestionWithAuthorProperties(
        imageSize = authorDimens.value.value.let { Size(it, it) },

        authorTitleFontSize = authorTextUnits.authorTitleFontSize,
        questionFontSize = authorTextUnits.questionFontSize,
        questionFontSizeMin = authorTextUnits.questionFontSizeMin
    )
}

@Composable
fun generateExpandableQuestionWithAuthorProperties(
    collapsedProperties: QuestionWithAuthorProperties,
    expandedProperties: QuestionWithAuthorProperties,
    transition: Transition<Boolean>
): QuestionWithAuthorProperties {
    // Each property runs as its own animation on the shared transition, with a distinct label, so
    // all four move in step with the same Boolean target.
    val aImageSize: State<Size> = transition.animateExpandedSize(
        label = "imageSize",
        collapsed = collapsedProperties.imageSize,
        expanded = 
expandedProperties.imageSize
    )
    // Text sizes come back from the animation as plain Float values; they are turned back into sp
    // when the result is built below.
    val aAuthorTitleFontSize: State<Float> = transition.animateExpandedTextUnit(
        label = "authorTitleFontSize",
        collapsed = collapsedProperties.authorTitleFontSize,
        expanded = 
expandedProperties.authorTitleFontSize
    )
    val aQuestionFontSize: State<Float> = transition.animateExpandedTextUnit(
        label = "questionFontSize",
        collapsed = collapsedProperties.questionFontSize,
        expanded = 
expandedProperties.questionFontSize
    )
    val aQuestionFontSizeMin: State<Float> = transition.animateExpandedTextUnit(
        label = "questionFontSizeMin",
        collapsed = collapsedProperties.questionFontSizeMin,
        expanded = 
expandedProperties.questionFontSizeMin
    )

    // Reading each State's value here means the caller recomposes with a fresh properties object
    // on every animation frame, carrying the in-between sizes.
    return QuestionWithAuthorProperties(
        imageSize = aImageSize.value,
        authorTitleFontSize = aAuthorTitleFontSize.value.sp,
        questionFontSize = aQuestionFontSize.value.sp,
        questionFontSizeMin = aQuestionFontSizeMin.value.sp
    )
}
