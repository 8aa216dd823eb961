package com.valtanex.sdk.ui.compose.topContainer.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.models.common.getDisplayName
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * The buff settings menu
 *
 * @param settingsViewModel view model containing business logic
 */
@Composable
internal fun BuffSettings(
    settingsViewModel: SettingsViewModel,
    width: Dp,
    hideSnooze: Boolean,
    onLanguageSelectRequest: () -> Unit,
) {
    // observeAsState yields null until the LiveData first emits, so every read below needs a
    // fallback.
    val uiModel by settingsViewModel.uiStateData.observeAsState()
    val currentLanguage by settingsViewModel.defaultLanguage.observeAsState()
    // If no default language has been emitted yet, the row shows "en".
    val language = currentLanguage ?: "en"
    // Each row's height is the width passed in, so the rows scale with that one size.
    val modifier = Modifier
        .height(width)
        .padding(horizontal = 8.dp)
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        val userSettings = uiModel?.userSettings
        if (!hideSnooze) {
            // The switch value is ignored, the stored snooze state is flipped
            SnoozeBuffsSetting(modifier, userSettings?.isSnoozed ?: false) {
                settingsViewModel.snoozeBuffs(!(userSettings?.isSnoozed ?: false))
            }
        }
        // The sound row appears only once a UI state has been emitted and showSoundToggle is set.
        // Inside run, userSettings is the state's own non-null value, not the nullable local.
        uiModel?.run {
            if (showSoundToggle) {
                SoundSetting(modifier, muted = this.userSettings.isMuted) { muted: Boolean ->
                    settingsViewModel.updateSettings(isMuted = muted)
                }
            }
        }
        // Until settings arrive, reactions show as off. Snooze above falls back to off in the same
        // way.
        val isReactionsEnabled = userSettings?.isReactionsEnabled ?: false
        // The new switch state is passed straight to the view model without inversion.
        ReactionsSetting(modifier, isReactionsEnabled, settingsViewModel::snoozeReactions)
        LanguageSetting(modifier, language, onLanguageSelectRequest)
    }
}

/**
 * Preview in edit mode
 */
@Composable
private fun BuffSettingsPreview() {
    ThemeWrapper {
        GradientCard {
            // The preview uses a fixed 28dp row height in place of the width parameter.
            val modifier = Modifier
                .height(28.dp)
                .padding(horizontal = 8.dp)
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                SnoozeBuffsSetting(modifier, false, {})
                SoundSetting(modifier, false, {})
                ReactionsSetting(modifier, true, {})
                LanguageSetting(modifier, "en", {})
            }
        }
    }
}/**
 * A checkable action, shown as a switch
 *
 * @param isChecked Whether the action is checked or not
 * @param onValueChanged Callback invoked when the checked state changes
 */
@Composable
private fun ItemActionCheckable(isChecked: Boolean, onValueChanged: (Boolean) -> Unit) {
    // Both track alphas are 1, so the themed track colours are drawn fully opaque.
    Switch(
        checked = isChecked,
        onCheckedChange = onValueChanged,
        colors = SwitchDefaults.colors(
            checkedThumbColor = BuffTheme.colors.floatingPanel.toggleSwitch,
            checkedTrackColor = BuffTheme.colors.floatingPanel.accent.default.background,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = BuffTheme.colors.floatingPanel.toggleSwitch,
            uncheckedTrackColor = BuffTheme.colors.floatingPanel.muted,
            uncheckedTrackAlpha = 1f,
        ),
    )
}

/**
 * Any action represented by an image
 *
 * @param modifier [Modifier]
 * @param iconRes icon resource
 * @param contentDescription content description
 */
@Composable
internal fun ItemActionImage(modifier: Modifier, @DrawableRes iconRes: Int, contentDescription: String) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon),
    )
}

/**
 * The language setting, can be clicked to display a language selection menu
 *
 * @param modifier [Modifier]
 * @param language The language that will be displayed in the setting
 * @param onClick Callback invoked when the setting is tapped on
 */
@Composable
private fun LanguageSetting(
    modifier: Modifier = Modifier,
    language: String,
    onClick: () -> Unit,
) {
    // The click is added to the row modifier, so the whole row is the tap target. The arrow image
    // has no click handler of its own.
    SettingItem(
        modifier = modifier.clickable(onClick = onClick),
        title = language.getDisplayName(),
        contentDescription = language.getDisplayName(),
        iconRes = R.drawable.sportbuff_ic_language,
        content = { ItemActionImage(Modifier, R.drawable.sportbuff_ic_arrow_down_circled, "open") },
    )
}

/**
 * The reaction settings
 *
 * @param modifier [Modifier]
 * @param enabled Whether reactions are enabled or not
 * @param onValueChanged Callback invoked when the value changes
 */
@Composable
private fun ReactionsSetting(modifier: Modifier = Modifier, enabled: Boolean, onValueChanged: (Boolean) -> Unit) {
    val text = dynamicStringResource(id = R.string.settings_reactions)
    SettingItem(
        modifier = modifier,
        title = text,
        contentDescription = text,
        iconRes = R.drawable.sportbuff_ic_settings_reactions,
        iconSize = 48.dp,
        content = { ItemActionCheckable(enabled, onValueChanged) },
    )
}

/**
 * A base setting item
 *
 * @param modifier [Modifier]
 * @param title The title that will be displayed in the setting
 * @param contentDescription Content description for accessibility
 * @param iconRes The icon of the settings
 * @param iconSize The size of the icon,
 * @param content The content displayed at the end of the setting
 */
@Composable
private fun SettingItem(
    modifier: Modifier = Modifier,
    title: String,
    contentDescription: String,
    @DrawableRes iconRes: Int,
    iconSize: Dp = 12.dp,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(BuffTheme.colors.floatingPanel.icon.copy(alpha = 0.05f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier.size yields to the 24dp box's constraints, so any iconSize above 24dp is
            // drawn at 24dp.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize),
                colorFilter = ColorFilter.tint(BuffTheme.colors.floatingPanel.icon),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = title.trim(),
            color = BuffTheme.colors.floatingPanel.defaultColor.text,
            style = BuffTheme.typography.sdkTextStyles.body.copy(fontSize = 12.sp, textAlign = TextAlign.Center, lineHeight = 14.4.sp),
        )
        // The weighted spacer takes all leftover width, so the trailing content sits at the row's
        // end whatever the arrangement.
        Spacer(modifier = Modifier.weight(1f))
        content()
    }
}

/**
 * A snooze buffs setting
 *
 * @param modifier [Modifier]
 * @param isSnoozed Whether buffs are snooze or not
 * @param onValueChanged Callback invoked when the value changes
 */
@Composable
private fun SnoozeBuffsSetting(modifier: Modifier = Modifier, isSnoozed: Boolean, onValueChanged: (Boolean) -> Unit) {
    val text = dynamicStringResource(id = R.string.settings_snooze)
    SettingItem(
        modifier = modifier,
        title = text,
        contentDescription = text,
        iconRes = R.drawable.sportbuff_ic_snooze_filled,
    ) {
        ItemActionCheckable(isSnoozed, onValueChanged)
    }
}

/**
 * A sound setting
 *
 * @param modifier [Modifier]
 * @param muted Whether sound is muted or not
 * @param onValueChanged Callback invoked when the value changes
 */
@Composable
private fun SoundSetting(modifier: Modifier = Modifier, muted: Boolean, onValueChanged: (Boolean) -> Unit) {
    val text = dynamicStringResource(id = R.string.settings_sound)
    SettingItem(
        modifier = modifier,
        title = text,
        contentDescription = text,
        iconRes = if (muted) R.drawable.sportbuff_ic_sound_off else R.drawable.sportbuff_ic_sound_on,
        content = { ItemActionCheckable(!muted) { onValueChanged(it.not()) } },
    )
}
