/*
 * Renders an InfoPill from sample Badge data, with a points label as the praise group and a
 * thank-you message as the text.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.ColoredText
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Both ColoredText values use the theme badge text colour and pass a null background colour, so
 * neither part sets a background of its own.
 */
internal val infoPillPreview: @Composable () -> Unit = {
    InfoPill(
        badge =
            Badge(
                praiseGroup =
                    ColoredText(
                        text = "+15pts",
                        textColor = BuffTheme.styles.badge.text.color,
                        backgroundColor = null
                    ),
                text =
                    ColoredText(
                        text = "Thanks for voting",
                        textColor = BuffTheme.styles.badge.text.color,
                        backgroundColor = null
                    )
            )
    )
}
