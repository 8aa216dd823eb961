package com.valtanex.sdk.models.themes

/**
 * A theme bundles a display name, one colour set and the fonts for body and highlight text. Only
 * light colours exist here, so any dark appearance has to come from somewhere other than this
 * class. Because it is a data class, two themes with equal fields compare equal and hash alike,
 * and copy() is the way to derive a variant without rebuilding the whole colour tree.
 */
data class ThemeData(
    val name: String,
    val lightColors: ThemeColors,
    val fonts: Fonts,
) {
    /**
     * The companion holds the fallback theme, so no instance is needed to reach it.
     */
    companion object {
        internal val Default: ThemeData = ThemeData(
            "SportBuff",
            ThemeColors(
                BuffThemeColors(
                    BackgroundGradientWithTextThemeColors(
                        gradient = GradientThemeColors(
                            start = 0xCCF7F8F9,
                            end = 0xCCF7F8F9,
                            null,
                            orientation = 72.0219f,
                        ),
                        text = 0xFF191D23,
                    ),
                    SliderBuffThemeColors(
                        gradient = GradientThemeColors(
                            start = 0xFF173EAD,
                            end = 0xFF6183E4,
                            null,
                            orientation = 242.5577f,
                        ),
                        background = BackgroundWithTextThemeColors(
                            background = 0xFFFFFFFF,
                            text = 0xFF000000,
                        ),
                        primaryText = 0xFFE0E0E0,
                        secondaryText = 0xFFFFFFFF,
                    ),
                    StarRatingBuffThemeColors(
                        innerColor = GradientThemeColors(
                            start = 0xFFD97706,
                            end = 0xFFFBBF24,
                            null,
                            orientation = 138.94519f,
                        ),
                        emptyStar = 0xFFA0ABBB,
                    ),
                    text = 0xFF191D23,
                ),
                ButtonThemeColors(
                    idle = BackgroundWithTextThemeColors(
                        background = 0xFF1D4ED8,
                        text = 0xFFFFFFFF,
                    ),
                    active = BackgroundWithTextThemeColors(
                        background = 0xFFF0F3F7,
                        text = 0xFF191D23,
                    ),
                    correct = BackgroundWithTextThemeColors(
                        background = 0xFF08274F,
                        text = 0xFFFFFFFF,
                    ),
                    wrong = BackgroundWithTextThemeColors(
                        background = 0xFFFFFFFF,
                        text = 0xFF191D23,
                    ),
                    picked = BackgroundWithTextThemeColors(
                        background = 0xFF08274F,
                        text = 0xFFFFFFFF,
                    ),
                    muted = BackgroundWithTextThemeColors(
                        background = 0xFFDC2626,
                        text = 0xFFDC2626,
                    ),
                    accent = BackgroundWithTextThemeColors(
                        background = 0xFF08274F,
                        text = 0xFF08274F,
                    ),
                    shadow = BackgroundWithTextThemeColors(
                        background = 0xFF1977D4,
                        text = 0xFF1977D4,
                    ),
                    highlight = BackgroundWithTextThemeColors(
                        background = 0xFFF7F8FA,
                        text = 0xFF191C1F,
                    ),
                ),
                NavBarThemeColors(
                    selectedTab = BackgroundWithTextThemeColors(
                        background = 0xFFE1E4E8,
                        text = 0xFF091B32,
                    ),
                    tab = BackgroundWithTextThemeColors(
                        background = 0xFF08274F,
                        text = 0xFFFFFFFF,
                    ),
                ),
                BackgroundGradientWithTextThemeColors(
                    gradient = GradientThemeColors(
                        start = 0xFFEEEFF0,
                        end = 0xFFEEEFF0,
                        null,
                        orientation = 45.0f,
                    ),
                    text = 0xFF191D23,
                ),
                InfoPillThemeColors(
                    background = BackgroundGradientWithTextThemeColors(
                        gradient = GradientThemeColors(
                            start = 0xFFEEEFF0,
                            end = 0xFFEEEFF0,
                            null,
                            orientation = 45.0f,
                        ),
                        text = 0xFF191D23,
                    ),
                    0xFF1D4ED8,
                    error = SemanticThemeColors(
                        background = 0xFF10B981,
                        text = 0xFFDC2626,
                    ),
                ),
                AnswerTileThemeColors(
                    default = BackgroundWithTextThemeColors(
                        background = 0xFF191D23,
                        text = 0xFFFFFFFF,
                    ),
                    selected = BackgroundWithTextThemeColors(
                        background = 0xFFD1D6DE,
                        text = 0xFF191D23,
                    ),
                    correct = AnswerTileComponentThemeColors(
                        background = 0xFF1D4ED8,
                        buff = 0xFFFFFFFF,
                        obscuredBackground = 0xFF191D23,
                    ),
                    wrong = AnswerTileComponentThemeColors(
                        background = 0xFF138761,
                        buff = 0xFFFFFFFF,
                        obscuredBackground = 0xFF191D23,
                    ),
                    muted = AnswerTileComponentThemeColors(
                        background = 0xFFDC2626,
                        buff = 0xFFFFFFFF,
                        obscuredBackground = 0xFF191D23,
                    ),
                    accent = AnswerTileComponentThemeColors(
                        background = 0xFFFED851,
                        buff = 0xFF000000,
                        obscuredBackground = 0xFFFFFFFF,
                    ),
                    border = 0xFF323A46,
                    text = 0xFFFFFFFF,
                    percentage = PercentageComponentThemeColors(
                        background = 0xFF191D23,
                        text = 0xFFFFFFFF,
                        bar = 0xFF1D4ED8,
                    ),
                ),
                FloatingPanelThemeColors(
                    BackgroundGradientWithTextThemeColors(
                        gradient = GradientThemeColors(
                            start = 0xCCF7F8F9,
                            end = 0xCCF7F8F9,
                            null,
                            orientation = 45.0f,
                        ),
                        text = 0xFF191D23,
                    ),
                    VipThemeColors(
                        default = BackgroundGradientWithTextThemeColors(
                            gradient = GradientThemeColors(
                                start = 0xCCE3E3BD,
                                end = 0xCCEFDEC5,
                                null,
                                orientation = 4.0f,
                            ),
                            text = 0xFF191D23,
                        ),
                        accent = BackgroundWithTextThemeColors(
                            background = 0xFF562B99, text = 0xFFFFFFFF,
                        ),
                    ),
                    AccentThemeColors(
                        BackgroundWithTextThemeColors(
                            background = 0xFF1D4ED8,
                            text = 0xFFFFFFFF,
                        ),
                        BackgroundWithTextThemeColors(
                            background = 0xFF98A0A8,
                            text = 0xFF2C2E30,
                        ),
                        BackgroundWithTextThemeColors(
                            background = 0xFFF7A600,
                            text = 0xFF191D23,
                        ),
                    ),
                    BackgroundWithTextThemeColors(
                        background = 0xFFB8C0CC,
                        text = 0xFF191D23,
                    ),
                    BackgroundWithTextThemeColors(
                        background = 0xFFD1D6DE,
                        text = 0xFF191D23,
                    ),
                    0xFFE9EAF0,
                    0xFFD5D8DB,
                    0xFFE1E4E8,
                    0xFFDFE2E5,
                    0xFF191D23,
                    0xFF717985,
                    0xFF191D23,
                    0x66191D23,
                    0xFF1D4ED8,
                    0xFF828B99,
                    SemanticThemeColors(
                        background = 0xFF138761,
                        text = 0xFFDC2626,
                    ),
                    0x1AECF0F8,
                    0x1A6A6C70,
                ),
                LeaderboardThemeColors(
                    top = LeaderboardComponentThemeColors(
                        background = BackgroundWithTextThemeColors(
                            background = 0xFFF2F3F5,
                            text = 0xFF586069,
                        ),
                        secondary = BackgroundWithTextThemeColors(
                            background = 0xFF0F2D54,
                            text = 0xFFFFFFFF,
                        ),
                    ),
                    bottom = LeaderboardComponentThemeColors(
                        background = BackgroundWithTextThemeColors(
                            background = 0xFF9147FF,
                            text = 0xFFFFFFFF,
                        ),
                        secondary = BackgroundWithTextThemeColors(
                            background = 0xFF6632B2,
                            text = 0xFFFFFFFF,
                        ),
                    ),
                ),
                ShadeThemeColors(
                    light = 0xFFFFFFFF,
                    dark = 0xFF000000,
                ),
                TimerThemeColors(
                    background = 0xFFD1D6DE,
                    start = 0xFFD1D6DE,
                    middle = 0xFFEC990B,
                    end = 0xFFD52525,
                ),
                ReactionPanelThemeColors(
                    defaultBackground = BackgroundGradientWithTextThemeColors(
                        gradient = GradientThemeColors(
                            start = 0xDBF7F8F9,
                            end = 0xDBF7F8F9,
                            null,
                            orientation = 45.0f,
                        ),
                        text = 0xFFB8B8B8,
                    ),
                    text = 0xFF409CFF,
                    hash = 0xFF191D23,
                ),
            ),
            Fonts(
                body = FontData(
                    name = "Open Sans",
                    regular = FontProperties.createDefault("Regular"),
                    semiBold = FontProperties.createDefault("SemiBold"),
                    bold = FontProperties.createDefault("Bold"),
                    letterSpacing = true,
                ),
                highlight = FontData(
                    name = "Open Sans",
                    regular = FontProperties.createDefault("Regular"),
                    semiBold = FontProperties.createDefault("SemiBold"),
                    bold = FontProperties.createDefault("Bold"),
                    letterSpacing = true,
                ),
            ),
        )
    }
}
