/*
 * Holds the language code and game-points flag that QuestionBuffCompiled.buildCompiled receives.
 */
package com.valtanex.sdk.ui.buffs.data

data class DefaultCompilerParams(
    internal val language: String,
    internal val allowGamePoints: Boolean
) : BuffBase() {
    override fun getTitle(): String = language

    override fun isDismissible(): Boolean = allowGamePoints

    fun getIsAllowedGamePoints() = allowGamePoints
    fun getLanguageCode() = language
}
