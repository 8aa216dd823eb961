/*
 * Renders QuestionWithAuthor with a sample question, author name and photo URL, styled by
 * properties built from the current theme colours and text units.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * The properties are rebuilt from BuffTheme on each composition and passed in as authorImage.
 */
internal val questionWithAuthorPreview: @Composable () -> Unit = {
    QuestionWithAuthor(
        question = "The main Sport Buff question will go into this section here",
        authorImage =
            generateQuestionWithAuthorProperties(
                color = BuffTheme.colors,
                textUnit = BuffTheme.textUnits
            ),
        authorName = "Script Writer",
        imageUrl = "https://assets.example/clients/6/authors/%25%21d%28string%3Dec8f2d79-fcf6-4ac4-975f-50b85c06354f%29/photo/original.png"
    )
}
