/*
 * Renders a full-width card holding an optional title bar and scrollable HTML text. The public
 * overload gets a StaticResourcesViewModel from Koin, asks it to load the content for a URL, and
 * observes the result as Compose state. It then hands that text to the internal overload, which
 * only draws. A preview shows the empty layout.
 */
package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.ui.static_.StaticResourcesViewModel
import com.valtanex.sdk.ui.theme.BuffTheme
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@Composable
internal fun InlineHtmlTextContainer(
    title: String?,
    text: String?,
    onBackPressed: () -> Unit
) {
    GradientCard(Modifier.fillMaxWidth(), RectangleShape) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The title bar, and with it the back button, only appears when the title has
            // non-whitespace characters, so an untitled container offers no back control here.
            if (!title.isNullOrBlank()) {
                AlignedTitleTopBar(
                    title = title,
                    textAlign = TextAlign.Start,
                    onBackClick = onBackPressed
                )
                Spacer(Modifier.height(8.dp))
            }

            // Padding comes before verticalScroll, so the scrolling area sits inside a 16dp inset.
            // A null text is drawn as an empty string.
            HtmlText(
                modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                text = text ?: "",
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                fontSize = 12.sp,
                fontFamily = BuffTheme.typography.sdkTextStyles.fontFamily,
                letterSpacing = 12.sp.scaledBy(0.02f),
                lineHeight = 16.sp
            )
        }
    }
}

@Composable
fun InlineHtmlTextContainer(
    component: KoinComponent,
    title: String?,
    sourceURL: String,
    onBackPressed: () -> Unit
) {
    // Resolve from the component's own scope when it has one, otherwise from the root scope
    val viewModel = remember {
        // The remember has no keys, so the ViewModel is resolved once and is not looked up again
        // if a different component is passed later.
        if (component is KoinScopeComponent) {
            component.scope.get<StaticResourcesViewModel>()
        } else {
            component.getKoin().get<StaticResourcesViewModel>()
        }
    }

    // Keyed on sourceURL, so loading starts on first composition and starts again whenever the URL
    // changes.
    LaunchedEffect(sourceURL) {
        viewModel.loadContent(sourceURL)
    }

    // The initial value is null, so the body stays empty until the LiveData for this URL emits.
    val text by viewModel.getContent(sourceURL).observeAsState(null)

    InlineHtmlTextContainer(
        title = title,
        text = text,
        onBackPressed = onBackPressed
    )
}

@Preview
@Composable
private fun InlineHtmlTextContentPreview() {

    // With a null title and text, the preview shows only the card with an empty body and no top
    // bar.
    ThemeWrapper {
        InlineHtmlTextContainer(
            title = null,
            text = null,
            onBackPressed = {}
        )
    }
}
