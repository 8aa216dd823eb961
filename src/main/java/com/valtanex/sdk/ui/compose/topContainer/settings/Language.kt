/*
 * Renders a scrollable language picker for a stream's settings screen. The public Languages
 * overload looks up a SettingsViewModel in the Koin scope named by streamId and passes it to the
 * internal overload, which draws a gradient card holding a title bar with a back action and the
 * list. LanguagesList reads the language options and the current default language from the view
 * model's LiveData and draws one LanguageItem per option. Tapping a row sends that language to
 * updateSettings, and the highlight follows whatever defaultLanguage emits next, not the tap
 * itself.
 */
package com.valtanex.sdk.ui.compose.topContainer.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valtanex.sdk.ui.compose.scaledBy
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.models.common.getDisplayName
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.theme.BuffTheme

import org.koin.core.component.KoinComponent

/**
 * One clickable 36dp row: a selection marker, then the language's display name, bold when
 * selected. The raw language string, not the display name, is passed back on tap.
 */
@Composable
fun LanguageItem(
    language: String,
    selected: Boolean,
    onLanguageSelected: (String) -> Unit,
) {
    // The display name is used both as the visible text and as the content description of the
    // selected-state images.
    val languageName = language.getDisplayName()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .clickable {
                onLanguageSelected(language)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected marker stacks two tinted drawables in a Box sized to the children's maximum
        // intrinsic size, so the background star fills that box and the check mark sits centred on
        // top.
        if (selected) {
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .height(IntrinsicSize.Max),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = AppResources.DrawableRes.sportbuff_ic_check_bg_star),
                    contentDescription = languageName,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.default.background)
                )
                // Declared after the background image so it draws above it.
                Image(
                    painter = painterResource(id = AppResources.DrawableRes.sportbuff_ic_check_mark_star),
                    contentDescription = languageName,
                    colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.accent.default.text)
                )
            }
        } else {
            // Border and fill use the same muted colour, so the unselected marker shows as a solid
            // 16dp dot.
            val borderColor = BuffTheme.colors.floatingPanel.muted
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .border(width = 1.dp, color = borderColor, shape = CircleShape)
                    .background(color = borderColor, shape = CircleShape)
                    .clip(shape = CircleShape)
            )
        }

        // weight(1f) gives the label all width left after the marker, with 8dp of separation.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = languageName,
                color = BuffTheme.colors.floatingPanel.defaultColor.text,
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    fontSize = 16.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    letterSpacing = 16.sp.scaledBy(0.02F),
                    lineHeight = 19.2.sp
                )
            )
        }
    }
}


/**
 * Takes an already resolved view model; the title bar's back click is wired straight to
 * languageSelected.
 */
@Composable
internal fun Languages(
    settingsViewModel: SettingsViewModel,
    languageSelected: () -> Unit
) {
    GradientCard(Modifier.fillMaxSize(), RectangleShape) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AlignedTitleTopBar(
                title = dynamicStringResource(id = AppResources.StringRes.settings_language),
                textAlign = TextAlign.Center,
                onBackClick = languageSelected
            )
            LanguagesList(settingsViewModel)
        }
    }
}

/**
 * Entry point for callers that only have a stream id and a Koin component.
 */
@Composable
fun Languages(
    streamId: String,
    component: KoinComponent,
    languageSelected: () -> Unit
) {
    // remember has no keys, so the scope lookup runs on the first composition only, and that same
    // instance is kept even if streamId later changes.
    val settingsViewModel: SettingsViewModel = remember {
        val scope = component.getKoin().getScope(streamId)
        scope.get<SettingsViewModel>(parameters = streamScopeParameters(streamId))
    }

    Languages(settingsViewModel, languageSelected)
}

@Composable
internal fun LanguagesList(settingsViewModel: SettingsViewModel) {
    // observeAsState is given no initial value, so both states are null until their LiveData emit.
    val languagesOptionsData = settingsViewModel.languageOptionsData.observeAsState()
    val selectedOption = settingsViewModel.defaultLanguage.observeAsState()

    // Nothing is drawn while the options are null; an empty list draws an empty column.
    languagesOptionsData.value?.let { languageList ->
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Selection is plain string equality with the default language: for options ["en",
            // "es"] and default "es", only the second row gets the star and bold text; duplicate
            // entries would all be highlighted.
            languageList.forEachIndexed { _, item ->
                LanguageItem(
                    language = item,
                    selected = item == selectedOption.value,
                    onLanguageSelected = {
                        settingsViewModel.updateSettings(language = it)
                    })
            }
        }
    }
}
