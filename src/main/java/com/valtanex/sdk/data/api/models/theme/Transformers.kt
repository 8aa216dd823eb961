package com.valtanex.sdk.data.api.models.theme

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
 * Leaf of every DTO-to-domain path: parses the wrapped hex string, so an unsupported length or a
 * non-hex character throws here.
 */
private fun ColorDto.toDomainModel() = value.hexToLongColor()

/**
 * Inverse leaf, so a round trip through 27 and 29 gives back the same ARGB value but possibly a
 * different string, because the output is lowercase and an opaque alpha is dropped.
 */
private fun Long.toDto() = ColorDto(longToHexColor())


/**
 * Overload resolution picks among these wrapper mappers by the declared type of each DTO field, so
 * each call site unwraps the matching wrapper without naming it.
 */
private fun TextColorDto.toDomainModel() = text.toDomainModel()

private fun Long.toTextColorDto() = TextColorDto(toDto())

private fun BackgroundColorDto.toDomainModel() = background.toDomainModel()

private fun Long.toBackgroundColorDto() = BackgroundColorDto(toDto())

/**
 * The wrapped background is a GradientColorsDto, so this yields a GradientThemeColors through the
 * mapper below rather than a single Long.
 */
private fun GradientBackgroundColorDto.toDomainModel() = background.toDomainModel()

private fun GradientThemeColors.toGradientBackgroundColorDto() = GradientBackgroundColorDto(background = toDto())

/**
 * A null endColor or startColor stays null instead of being parsed. The third constructor argument
 * is always null, so that field never comes from the DTO.
 */
private fun GradientColorsDto.toDomainModel(): GradientThemeColors =
    GradientThemeColors(endColor?.hexToLongColor(), startColor?.hexToLongColor(), null, rotation)


private fun BackgroundWithTextColorsDto.toDomainModel(): BackgroundWithTextThemeColors =
    BackgroundWithTextThemeColors(background.toDomainModel(), text.toDomainModel())

private fun BackgroundGradientWithTextColorsDto.toDomainModel(): BackgroundGradientWithTextThemeColors =
    BackgroundGradientWithTextThemeColors(background.toDomainModel(), text.toDomainModel())

private fun SemanticColorsDto.toDomainModel(): SemanticThemeColors =
    SemanticThemeColors(success.toDomainModel(), error.toDomainModel())

private fun ReactionPanelColorsDto.toDomainModel(): ReactionPanelThemeColors =
    ReactionPanelThemeColors(default.toDomainModel(), action.toDomainModel(), inverse.toDomainModel())

private fun TimerColorsDto.toDomainModel(): TimerThemeColors =
    TimerThemeColors(background.toDomainModel(), start.toDomainModel(), middle.toDomainModel(), end.toDomainModel())

private fun ShadeColorsDto.toDomainModel(): ShadeThemeColors =
    ShadeThemeColors(white.toDomainModel(), black.toDomainModel())

private fun LeaderboardComponentColorsDto.toDomainModel(): LeaderboardComponentThemeColors =
    LeaderboardComponentThemeColors(default.toDomainModel(), selected.toDomainModel())

private fun LeaderboardColorsDto.toDomainModel(): LeaderboardThemeColors =
    LeaderboardThemeColors(standard.toDomainModel(), vip.toDomainModel())

private fun NavBarColorsDto.toDomainModel(): NavBarThemeColors =
    NavBarThemeColors(default.toDomainModel(), selected.toDomainModel())

/**
 * Only the default member of the points deck is read, and the wrapper is dropped;
 * ThemeColors.toDto wraps it again in PointsDeckColorsDto.
 */
private fun PointsDeckColorsDto.toDomainModel(): BackgroundGradientWithTextThemeColors = default.toDomainModel()

private fun PercentageComponentColorsDto.toDomainModel(): PercentageComponentThemeColors =
    PercentageComponentThemeColors(background.toDomainModel(), text.toDomainModel(), bar.toDomainModel())

private fun AnswerTileComponentColorsDto.toDomainModel(): AnswerTileComponentThemeColors =
    AnswerTileComponentThemeColors(
        background.toDomainModel(),
        text.toDomainModel(),
        percentageBackground.toDomainModel()
    )

private fun AnswerTileColorsDto.toDomainModel(): AnswerTileThemeColors = AnswerTileThemeColors(
    default.toDomainModel(),
    body.toDomainModel(),
    selected.toDomainModel(),
    success.toDomainModel(),
    wrong.toDomainModel(),
    winner.toDomainModel(),
    imagePlaceHolder.toDomainModel(),
    bodySupporting.toDomainModel(),
    percentage.toDomainModel()
)

private fun ButtonColorsDto.toDomainModel(): ButtonThemeColors =
    ButtonThemeColors(
        primary.toDomainModel(),
        secondary.toDomainModel(),
        tertiary.toDomainModel(),
        cta.toDomainModel(),
        expand.toDomainModel(),
        danger.toDomainModel(),
        announcement.toDomainModel(),
        share.toDomainModel(),
        tabNavigation.toDomainModel()
    )

private fun InfoPillColorsDto.toDomainModel(): InfoPillThemeColors =
    InfoPillThemeColors(default.toDomainModel(), action.toDomainModel(), semantic.toDomainModel())

private fun VipColorsDto.toDomainModel(): VipThemeColors =
    VipThemeColors(default.toDomainModel(), accent.toDomainModel())

private fun FloatingPanelColorsDto.toDomainModel(): FloatingPanelThemeColors =
    FloatingPanelThemeColors(
        default.toDomainModel(),
        vip.toDomainModel(),
        accent.toDomainModel(),
        banner.toDomainModel(),
        friends.toDomainModel(),
        profile.toDomainModel(),
        actionSheet.toDomainModel(),
        toggleSwitch.toDomainModel(),
        navBar.toDomainModel(),
        icons.toDomainModel(),
        border.toDomainModel(),
        inverse.toDomainModel(),
        transparentBackDrop.toDomainModel(),
        linkButton.toDomainModel(),
        muted.toDomainModel(),
        semantic.toDomainModel(),
        textField.toDomainModel(),
        mobileOverlay.toDomainModel()
    )

private fun AccentColorsDto.toDomainModel(): AccentThemeColors =
    AccentThemeColors(
        default.toDomainModel(),
        muted.toDomainModel(),
        warning.toDomainModel(),
    )

private fun StarRatingBuffColorsDto.toDomainModel(): StarRatingBuffThemeColors =
    StarRatingBuffThemeColors(default.toDomainModel(), backdrop.toDomainModel())

private fun SliderBuffColorsDto.toDomainModel(): SliderBuffThemeColors =
    SliderBuffThemeColors(
        default.toDomainModel(),
        pill.toDomainModel(),
        backdrop.toDomainModel(),
        pillPercentage.toDomainModel(),
    )

/**
 * BuffThemeColors is assembled from two members of the buff DTO plus the top-level slider and star
 * DTOs. ThemeColors.toDto splits these back out into separate DTO fields.
 */
fun ThemeColorsDto.toDomainModel(): ThemeColors = ThemeColors(
    BuffThemeColors(
        buff.default.toDomainModel(),
        slider.toDomainModel(),
        star.toDomainModel(),
        buff.inverse.toDomainModel(),
    ),
    button.toDomainModel(),
    navBar.toDomainModel(),
    pointsDeck.toDomainModel(),
    infoPill.toDomainModel(),
    answerTile.toDomainModel(),
    floatingPanel.toDomainModel(),
    leaderboard.toDomainModel(),
    shades.toDomainModel(),
    timer.toDomainModel(),
    reactionPanel.toDomainModel()
)

private fun BackgroundWithTextThemeColors.toDto() = BackgroundWithTextColorsDto(
    background.toDto(),
    text.toDto()
)

/**
 * Null medium or strong values become null hex strings rather than failing, matching the nullable
 * parsing in the reverse mapper.
 */
private fun GradientThemeColors.toDto() = GradientColorsDto(
    medium?.longToHexColor(),
    strong?.longToHexColor(),
    degrees
)

private fun BackgroundGradientWithTextThemeColors.toDto() = BackgroundGradientWithTextColorsDto(
    background.toDto(),
    text.toDto()
)

private fun SemanticThemeColors.toDto() = SemanticColorsDto(
    success.toDto(),
    error.toDto()
)

/**
 * The DTO's field types differ per member, so action is written as a text wrapper and inverse as a
 * background wrapper. The reverse mapper unwraps them through the matching overloads.
 */
private fun ReactionPanelThemeColors.toDto() = ReactionPanelColorsDto(
    default.toDto(),
    action.toTextColorDto(),
    inverse.toBackgroundColorDto()
)

private fun TimerThemeColors.toDto() = TimerColorsDto(
    background.toDto(),
    start.toDto(),
    middle.toDto(),
    end.toDto()
)

private fun ShadeThemeColors.toDto() = ShadeColorsDto(
    white.toDto(),
    black.toDto()
)

private fun LeaderboardComponentThemeColors.toDto() = LeaderboardComponentColorsDto(
    default.toDto(),
    selected.toDto()
)

private fun LeaderboardThemeColors.toDto() = LeaderboardColorsDto(
    standard.toDto(),
    vip.toDto()
)

private fun NavBarThemeColors.toDto() = NavBarColorsDto(
    default.toDto(),
    selected.toDto()
)

private fun PercentageComponentThemeColors.toDto() = PercentageComponentColorsDto(
    background.toDto(),
    text.toDto(),
    bar.toDto()
)

private fun AnswerTileComponentThemeColors.toDto() = AnswerTileComponentColorsDto(
    background.toDto(),
    text.toDto(),
    percentageBackground.toDto()
)

/**
 * imagePlaceHolder and bodySupporting are plain colors wrapped as background DTOs, while the other
 * members map through their own group mappers.
 */
private fun AnswerTileThemeColors.toDto() = AnswerTileColorsDto(
    default.toDto(),
    body.toDto(),
    selected.toDto(),
    success.toDto(),
    wrong.toDto(),
    winner.toDto(),
    imagePlaceHolder.toBackgroundColorDto(),
    bodySupporting.toBackgroundColorDto(),
    percentage.toDto()
)

private fun ButtonThemeColors.toDto() = ButtonColorsDto(
    primary.toDto(),
    secondary.toDto(),
    tertiary.toDto(),
    cta.toDto(),
    expand.toDto(),
    danger.toDto(),
    announcement.toDto(),
    share.toDto(),
    tabNavigation.toDto()
)

private fun InfoPillThemeColors.toDto() = InfoPillColorsDto(
    default.toDto(),
    action.toTextColorDto(),
    semantic.toDto()
)

private fun VipThemeColors.toDto() = VipColorsDto(
    default.toDto(),
    accent.toDto()
)

/**
 * Members are a mix of group objects and plain colors. Each plain color must be wrapped in the
 * wrapper type its DTO field declares, either text or background, or the constructor call will not
 * type-check.
 */
private fun FloatingPanelThemeColors.toDto() = FloatingPanelColorsDto(
    default.toDto(),
    vip.toDto(),
    accent.toDto(),
    banner.toDto(),
    friends.toDto(),
    profile.toBackgroundColorDto(),
    actionSheet.toBackgroundColorDto(),
    toggleSwitch.toBackgroundColorDto(),
    navBar.toBackgroundColorDto(),
    icon.toBackgroundColorDto(),
    border.toBackgroundColorDto(),
    inverse.toBackgroundColorDto(),
    transparentBackDrop.toBackgroundColorDto(),
    linkButton.toTextColorDto(),
    muted.toTextColorDto(),
    semantic.toDto(),
    textField.toBackgroundColorDto(),
    mobileOverlay.toBackgroundColorDto()
)

private fun AccentThemeColors.toDto() = AccentColorsDto(
    default.toDto(),
    warning.toDto(),
    muted.toDto()
)

private fun StarRatingBuffThemeColors.toDto() = StarRatingBuffColorsDto(
    starBackground.toGradientBackgroundColorDto(),
    starBackdrop.toBackgroundColorDto()
)

private fun SliderBuffThemeColors.toDto() = SliderBuffColorsDto(
    sliderBackgroundGradient.toGradientBackgroundColorDto(),
    sliderBackdrop.toBackgroundColorDto(),
    sliderPill.toDto(),
    sliderPillPercentageText.toTextColorDto()
)

private fun BuffThemeColors.toDto() = BuffColorsDto(
    default.toDto(),
    inverse.toBackgroundColorDto()
)

/**
 * Named arguments here make the order of these lines irrelevant, unlike the positional private
 * mappers.
 */
fun ThemeColors.toDto() = ThemeColorsDto(
    buff = buff.toDto(),
    slider = buff.slider.toDto(),
    star = buff.starRating.toDto(),
    floatingPanel = floatingPanel.toDto(),
    pointsDeck = PointsDeckColorsDto(pointsDeck.toDto()),
    infoPill = infoPill.toDto(),
    button = button.toDto(),
    answerTile = answerTile.toDto(),
    navBar = navBar.toDto(),
    leaderboard = leaderboard.toDto(),
    shades = shades.toDto(),
    timer = timer.toDto(),
    reactionPanel = reactionPanel.toDto()
)

/**
 * Converts a hex color string (#RRGGBB or #RRGGBBAA) into a [Long] ARGB value.
 * #RRGGBB -> alpha is forced to FF.
 * #RRGGBBAA -> the trailing alpha is moved to the front.
 */
fun String.hexToLongColor(): Long {
    // Only the length is checked. The first character is dropped without verifying it is '#', and
    // toLong(16) throws NumberFormatException for any non-hex digit. An empty string falls to the
    // else branch and throws.
    return when (length) {
        7 -> {
            // #RRGGBB
            val rgb = substring(1) // drop '#'
            // For "#112233" this builds "FF112233", which parses to 0xFF112233, a fully opaque
            // color.
            val argb = "FF$rgb" // prepend alpha
            argb.toLong(16)
        }
        // For "#11223380" the last two digits move to the front, giving "80112233", which parses
        // to 0x80112233.
        9 -> {
            // #RRGGBBAA
            val rgba = substring(1) // drop '#'
            // Move alpha from end to start: RRGGBBAA -> AARRGGBB
            (rgba.takeLast(2) + rgba.dropLast(2)).toLong(16)
        }
        else -> throw IllegalArgumentException("Unsupported color format")
    }
}

/**
 * Converts a [Long] ARGB value into hex string with alpha at the end when needed.
 * Examples:
 * - 0xFF112233 -> #112233 (alpha omitted because it's FF)
 * - 0x00112233 -> #11223300 (alpha at end)
 */
fun Long.longToHexColor(): String {
    // Padding to eight digits keeps a small alpha in two positions. For example, 0x05112233 prints
    // as "5112233" and pads to "05112233", so take(2) reads alpha "05" rather than "51".
    val argb = this.toString(16).padStart(8, '0')
    val alpha = argb.take(2)      // AA
    // drop(2) leaves the six RGB digits whenever the padded string is exactly eight characters
    // long.
    val rgb = argb.drop(2)        // RRGGBB

    // Kotlin's toString(16) produces lowercase digits. For example, 0x80AABBCC gives alpha "80"
    // and the result "#aabbcc80", which hexToLongColor parses back to 0x80AABBCC.
    return if (alpha == "ff" || alpha == "FF") {
        // Alpha is fully opaque → omit it
        "#$rgb"
    } else {
        // CSS-style format with alpha at the end
        "#$rgb$alpha"
    }
}
