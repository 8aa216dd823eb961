/*
 * Provides preview composables: one draws nothing, and one passes a sample question buff into
 * QuestionComponent. The sample uses left alignment, an unswiped dismiss state, an empty map, a
 * thresholds function that returns a zero fraction, and empty lambdas. Two flags are drawn at
 * random again on every composition.
 */
package com.valtanex.sdk.ui.compose.buff.question

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.runtime.Composable

import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.ui.compose.PreviewSamples
import com.valtanex.sdk.ui.compose.toIntPair

import kotlin.random.Random

/**
 * Emits no UI, for places that need a composable content lambda but should render nothing.
 */
internal val emptyQuestionContent: @Composable () -> Unit = {}

// Renders a sample question buff with random answered / expanded flags
@OptIn(ExperimentalMaterialApi::class)
internal val questionComponentPreviewContent: @Composable () -> Unit = {
  val buff = PreviewSamples.questionBuff()
  QuestionComponent(
    HorizontalAlignment.LEFT,
    buff,
    buff.content.answers,
    buff.toIntPair(),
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
    {},
    {},
    {}
  )
}
