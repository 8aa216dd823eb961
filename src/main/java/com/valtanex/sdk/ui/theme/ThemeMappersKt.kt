/*
 * Converts the theme color model, whose colors are stored as Long values, into the Compose color
 * types the UI reads. toResolvedThemeColors is the entry point: it hands each section of
 * ThemeColors to a per-section mapper, which passes nested groups to smaller mappers until every
 * Long reaches toColor. The two leaf mappers, for background-with-text pairs and
 * gradient-with-text pairs, are shared by many sections, so a change there alters buttons, nav
 * bars, answer tiles, panels and more at once. Each call builds fresh objects and keeps no state.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

import com.valtanex.sdk.models.themes.AccentThemeColors
import com.valtanex.sdk.models.themes.AnswerTileComponentThemeColors
import com.valtanex.sdk.models.themes.AnswerTileThemeColors
import com.valtanex.sdk.models.themes.BackgroundGradientWithTextThemeColors
import com.valtanex.sdk.models.themes.BackgroundWithTextThemeColors
import com.valtanex.sdk.models.themes.BuffThemeColors
import com.valtanex.sdk.models.themes.ButtonThemeColors
import com.valtanex.sdk.models.themes.FloatingPanelThemeColors
import com.valtanex.sdk.models.themes.GradientThemeColors
import com.valtanex.sdk.models.themes.InfoPillThemeColors
import com.valtanex.sdk.models.themes.LeaderboardComponentThemeColors
import com.valtanex.sdk.models.themes.LeaderboardThemeColors
import com.valtanex.sdk.models.themes.NavBarThemeColors
import com.valtanex.sdk.models.themes.PercentageComponentThemeColors
import com.valtanex.sdk.models.themes.ReactionPanelThemeColors
import com.valtanex.sdk.models.themes.SemanticThemeColors
import com.valtanex.sdk.models.themes.ShadeThemeColors
import com.valtanex.sdk.models.themes.SliderBuffThemeColors
import com.valtanex.sdk.models.themes.StarRatingBuffThemeColors
import com.valtanex.sdk.models.themes.ThemeColors
import com.valtanex.sdk.models.themes.TimerThemeColors
import com.valtanex.sdk.models.themes.VipThemeColors

/**
 * Uses Compose's Color(Long), which reads the value as packed ARGB, so 0xFF000000 gives opaque
 * black; if the alpha byte is zero the color is fully transparent.
 */
internal fun Long.toColor() = Color(this)

/**
 * Maps each ThemeColors section through its own extension below; pointsDeck has no dedicated type
 * and reuses the gradient-with-text mapper.
 */
internal fun ThemeColors.toResolvedThemeColors(): ComponentColors {
    return ComponentColors(
        buff = buff.toBuffColors(),
        button = button.toButtonColors(),
        navBar = navBar.toNavBarColors(),
        pointsDeck = pointsDeck.toBackgroundGradientWithTextColors(),
        infoPill = infoPill.toInfoPillColors(),
        answerTile = answerTile.toAnswerTileColors(),
        floatingPanel = floatingPanel.toFloatingPanelColors(),
        leaderboard = leaderboard.toLeaderboardColors(),
        shades = shades.toShadeColors(),
        timer = timer.toTimerColors(),
        reactionPanel = reactionPanel.toReactionPanelColors()
    )
}

/**
 * Strong, medium and weak map to primary, secondary and tertiary. The safe calls keep a missing
 * stop as null instead of failing, so GradientSpec receives absent stops as null. Degrees passes
 * through unchanged as the angle.
 */
internal fun GradientThemeColors.toGradientColors(): GradientSpec {
    return GradientSpec(
        primary = strong?.toColor(),
        secondary = medium?.toColor(),
        tertiary = weak?.toColor(),
        angle = degrees
    )
}

/**
 * Reached only through toBuffColors. The slider background is a full gradient, the pill reuses the
 * shared background-with-text mapper, and the backdrop and percentage text are single colors.
 */
internal fun SliderBuffThemeColors.toSliderBuffColors(): SliderBuffColors {
    return SliderBuffColors(
        sliderBackgroundGradient = sliderBackgroundGradient.toGradientColors(),
        sliderPill = sliderPill.toBackgroundWithTextColors(),
        sliderBackdrop = sliderBackdrop.toColor(),
        sliderPillPercentageText = sliderPillPercentageText.toColor(),
    )
}

/**
 * Reached only through toBuffColors. The star background is converted as a gradient, so its stops
 * may be null, while the backdrop is one solid color.
 */
internal fun StarRatingBuffThemeColors.toStarRatingBuffColors(): StarRatingBuffColors {
    return StarRatingBuffColors(
        starBackground = starBackground.toGradientColors(),
        starBackdrop = starBackdrop.toColor(),

        )
}

internal fun BuffThemeColors.toBuffColors(): BuffColors {
    // Converts inverse up front into a local that shadows the property of the same name, so the
    // constructor below receives the already converted Color.
    val inverse = inverse.toColor()

    return BuffColors(
        default = default.toBackgroundGradientWithTextColors(),
        slider = slider.toSliderBuffColors(),
        starRating = starRating.toStarRatingBuffColors(),
        inverse = inverse,
    )
}

/**
 * All nine button variants go through the same background-with-text mapper, so each carries one
 * solid background and one text color, with no gradient.
 */
internal fun ButtonThemeColors.toButtonColors(): ButtonColors2 {
    return ButtonColors2(
        primary = primary.toBackgroundWithTextColors(),
        secondary = secondary.toBackgroundWithTextColors(),
        tertiary = tertiary.toBackgroundWithTextColors(),
        cta = cta.toBackgroundWithTextColors(),
        expand = expand.toBackgroundWithTextColors(),
        danger = danger.toBackgroundWithTextColors(),
        announcement = announcement.toBackgroundWithTextColors(),
        share = share.toBackgroundWithTextColors(),
        tabNavigation = tabNavigation.toBackgroundWithTextColors()
    )
}


/**
 * Default and selected states both use the background-with-text mapper.
 */
internal fun NavBarThemeColors.toNavBarColors(): NavBarColors {
    return NavBarColors(
        default = default.toBackgroundWithTextColors(),
        selected = selected.toBackgroundWithTextColors()
    )
}

/**
 * Default is a gradient with text and action is a single color. Semantic goes through the mapper
 * also used by the floating panel.
 */
internal fun InfoPillThemeColors.toInfoPillColors(): InfoPillColors {
    return InfoPillColors(
        default = default.toBackgroundGradientWithTextColors(),
        action = action.toColor(),
        semantic = semantic.toSemanticColors()
    )
}

/**
 * Converts the white and black shades one to one.
 */
internal fun ShadeThemeColors.toShadeColors(): ShadeColors {
    return ShadeColors(
        white = white.toColor(), black = black.toColor()
    )
}

/**
 * Reached only through toFloatingPanelColors; default, warning and muted each become a background
 * and text pair.
 */
internal fun AccentThemeColors.toAccentColors(): AccentColors {
    return AccentColors(
        default = default.toBackgroundWithTextColors(),
        warning = warning.toBackgroundWithTextColors(),
        muted = muted.toBackgroundWithTextColors()
    )
}

/**
 * Shared by the selected, success, wrong and winner answer tile states, which therefore all carry
 * the same three colors.
 */
internal fun AnswerTileComponentThemeColors.toAnswerTileComponentColors(): AnswerTileComponentColors {
    return AnswerTileComponentColors(
        background = background.toColor(),
        text = text.toColor(),
        percentageBackground = percentageBackground.toColor()
    )
}

/**
 * Used for the answer tile percentage display; background, text and bar are each a single color.
 */
internal fun PercentageComponentThemeColors.toPercentageComponentColors(): PercentageComponentColors {
    return PercentageComponentColors(
        background = background.toColor(), text = text.toColor(), bar = bar.toColor()
    )
}

/**
 * Default and body are plain background-with-text pairs, and the four outcome states use the
 * component mapper. Image placeholder and supporting body text are single colors.
 */
internal fun AnswerTileThemeColors.toAnswerTileColors(): AnswerTileColors {
    return AnswerTileColors(
        default = default.toBackgroundWithTextColors(),
        body = body.toBackgroundWithTextColors(),
        selected = selected.toAnswerTileComponentColors(),
        success = success.toAnswerTileComponentColors(),
        wrong = wrong.toAnswerTileComponentColors(),
        winner = winner.toAnswerTileComponentColors(),
        imagePlaceHolder = imagePlaceHolder.toColor(),
        bodySupporting = bodySupporting.toColor(),
        percentage = percentage.toPercentageComponentColors()
    )
}

/**
 * Maps the timer background and its start, middle and end colors one to one.
 */
internal fun TimerThemeColors.toTimerColors(): TimerColors {
    return TimerColors(
        background = background.toColor(),
        start = start.toColor(),
        middle = middle.toColor(),
        end = end.toColor()
    )
}

/**
 * Follows the info pill pattern, except that the third field is an inverse color rather than
 * semantic colors.
 */
internal fun ReactionPanelThemeColors.toReactionPanelColors(): ReactionPanelColors {
    return ReactionPanelColors(
        default = default.toBackgroundGradientWithTextColors(),
        action = action.toColor(),
        inverse = inverse.toColor()
    )
}

/**
 * Used for both the standard and VIP leaderboard entries, so both get the same default and
 * selected pairs.
 */
internal fun LeaderboardComponentThemeColors.toLeaderboardComponentColors(): LeaderboardComponentColors {
    return LeaderboardComponentColors(
        default = default.toBackgroundWithTextColors(),
        selected = selected.toBackgroundWithTextColors()
    )
}

internal fun LeaderboardThemeColors.toLeaderboardColors(): LeaderboardColors {
    return LeaderboardColors(
        standard = standard.toLeaderboardComponentColors(),
        vip = vip.toLeaderboardComponentColors()
    )
}

/**
 * Reached only through toFloatingPanelColors; default carries a gradient and accent a solid pair.
 */
internal fun VipThemeColors.toVipColors(): VipColors {
    return VipColors(
        default = default.toBackgroundGradientWithTextColors(),
        accent = accent.toBackgroundWithTextColors()
    )
}

/**
 * The source field default is passed as defaultColor, while the other fields keep their names.
 * Nested groups go to the VIP, accent and semantic mappers, and the remaining fields other than
 * banner and friends are single colors.
 */
internal fun FloatingPanelThemeColors.toFloatingPanelColors(): FloatingPanelColors {
    return FloatingPanelColors(
        defaultColor = default.toBackgroundGradientWithTextColors(),
        vip = vip.toVipColors(),
        accent = accent.toAccentColors(),
        banner = banner.toBackgroundWithTextColors(),
        friends = friends.toBackgroundWithTextColors(),
        profile = profile.toColor(),
        actionSheet = actionSheet.toColor(),
        toggleSwitch = toggleSwitch.toColor(),
        navBar = navBar.toColor(),
        icon = icon.toColor(),
        border = border.toColor(),
        inverse = inverse.toColor(),
        transparentBackDrop = transparentBackDrop.toColor(),
        linkButton = linkButton.toColor(),
        muted = muted.toColor(),
        semantic = semantic.toSemanticColors(),
        textField = textField.toColor(),
        mobileOverlay = mobileOverlay.toColor()
    )
}

/**
 * Shared by info pills and the floating panel, so a change here affects both.
 */
internal fun SemanticThemeColors.toSemanticColors(): SemanticColors {
    return SemanticColors(
        success = success.toColor(), error = error.toColor()
    )
}

/**
 * Leaf mapper used by most sections; it produces one background and one text color, with no
 * gradient.
 */
internal fun BackgroundWithTextThemeColors.toBackgroundWithTextColors(): BackgroundWithTextColors {
    return BackgroundWithTextColors(background = background.toColor(), text = text.toColor())
}

/**
 * Leaf mapper for gradient backgrounds. It defers to toGradientColors, so null stops pass through,
 * while the text stays a single color.
 */
internal fun BackgroundGradientWithTextThemeColors.toBackgroundGradientWithTextColors(): BackgroundGradientWithTextColors {
    return BackgroundGradientWithTextColors(
        background = background.toGradientColors(), text = text.toColor()
    )
}
