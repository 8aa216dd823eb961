package com.valtanex.sdk.ui.compose.buff.streamwinner

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.ui.compose.PreviewUtils
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Wraps the given content in a gradient card with rounded corners.
 */
val gradientCardWrapper: @Composable (Modifier, @Composable () -> Unit) -> Unit = {
        modifier, content ->
    GradientCard(modifier = modifier, cornerShape = RoundedCornerShape(8.dp), borderColor = BuffTheme.colors.buff.card.border, content = content)
}

/**
 * Stream winners component filled with sample preview data.
 */
@OptIn(ExperimentalMaterialApi::class)
val streamWinnersPreviewContent: @Composable () -> Unit = {
    val streamWinnerBuffCompiled = PreviewUtils.getStreamWinnerBuff()
    StreamWinnersComponent(
        HorizontalAlignment.LEFT,
        streamWinnerBuffCompiled,
        getDisplayTimes(streamWinnerBuffCompiled), "en", true, true, true, DismissState(DismissValue.Default), mutableMapOf(), true,
        { _, _ -> FractionalThreshold(0.0f)}, { })

}
