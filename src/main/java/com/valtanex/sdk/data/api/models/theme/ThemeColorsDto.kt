/*
 * Holds the theme's color groups as one typed object per UI component, which Gson fills from the
 * JSON key named in each annotation.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are case-sensitive and mixed: pointsdeck, infopill, answertile and navbar are
 * lowercase, while floatingPanel and reactionPanel are camelCase. A key missing from the JSON
 * leaves its non-null property null when Gson parses it.
 */
data class ThemeColorsDto(
    @SerializedName("buff") val buff: BuffColorsDto,
    @SerializedName("slider") val slider: SliderBuffColorsDto,
    @SerializedName("star") val star: StarRatingBuffColorsDto,
    @SerializedName("floatingPanel") val floatingPanel: FloatingPanelColorsDto,
    @SerializedName("pointsdeck") val pointsDeck: PointsDeckColorsDto,
    @SerializedName("infopill") val infoPill: InfoPillColorsDto,
    @SerializedName("button") val button: ButtonColorsDto,
    @SerializedName("answertile") val answerTile: AnswerTileColorsDto,
    @SerializedName("navbar") val navBar: NavBarColorsDto,
    @SerializedName("leaderboard") val leaderboard: LeaderboardColorsDto,
    @SerializedName("shades") val shades: ShadeColorsDto,
    @SerializedName("timer") val timer: TimerColorsDto,
    @SerializedName("reactionPanel") val reactionPanel: ReactionPanelColorsDto,
)
