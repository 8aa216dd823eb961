/*
 * Shows a QR bitmap in a gradient card with a caption below it that rotates through the given
 * taglines. Each tagline is split at its first space into a plain head and a bold, accent-coloured
 * tail. A coroutine replaces the remembered head/tail pair every two seconds, and each change
 * recomposes the caption.
 */
package com.valtanex.sdk.ui.compose.buff.qr

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.theme.BuffTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun QRComponent(
    bitmap: Bitmap,
    taglines: List<String>,
) {
    val scope = rememberCoroutineScope()

    var taglineTitles = emptyList<String>()
    var taglineSubTitles = emptyList<String>()

    // Splitting with limit 2 keeps everything after the first space together: "SCAN TO WIN" gives
    // "SCAN" and "TO WIN". A one-word tagline gets an empty tail.
    taglines.map {
        val tagline = it.split(" ", limit = 2)
        taglineTitles = taglineTitles + tagline.getOrElse(0) { "" }
        taglineSubTitles = taglineSubTitles + tagline.getOrElse(1) { "" }
    }

    // Index 0 is read, so taglines must hold at least one entry. Because of remember, only the
    // first composition sets this value.
    var taglineIndex by remember { mutableStateOf(Pair(taglineTitles[0], taglineSubTitles[0])) }

    // Cycle through the taglines every two seconds
    LaunchedEffect(Unit) {
        scope.launch {
            var i = 0
            delay(2000L)
            while (true) {
                // With three taglines, i runs 1, 2, 0, 1 and so on. With one tagline it stays at
                // 0.
                i = (i + 1) % taglineTitles.size
                taglineIndex = Pair(taglineTitles[i], taglineSubTitles[i])
                delay(2000L)
            }
        }
    }

    GradientCard(modifier = Modifier.wrapContentSize()) {
        Column(
            modifier = Modifier.padding(10.dp)
        ) {
            Image(
                painter = BitmapPainter(bitmap.asImageBitmap()),
                contentDescription = "QRCode",
                modifier = Modifier.size(120.dp)
            )

            val tagline = buildAnnotatedString {
                append(taglineIndex.first)
                withStyle(
                    style = SpanStyle(
                        color = BuffTheme.colors.floatingPanel.accent.default.background,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    // The leading space rejoins the tail to the head as one phrase.
                    append(" ${taglineIndex.second}")
                }
            }
            Spacer(Modifier.height(10.dp))
            // Upper-casing the annotated string keeps the bold span on the tail.
            Text(
                text = tagline.toUpperCase(),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = BuffTheme.colors.buff.default.text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
