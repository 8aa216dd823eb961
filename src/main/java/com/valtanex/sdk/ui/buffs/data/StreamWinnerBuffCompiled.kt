/*
 * Wraps stream winner content for compilation into a StreamWinnerCompiled. Unlike the slider, it
 * uses its own params type, built by createParams from a language, the leaderboard standings and
 * the leaderboard name. Those params are passed to StreamWinnerBuffCompiler.assemble.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve
import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes
import com.valtanex.sdk.models.buffs.StreamWinnerContent
import com.valtanex.sdk.models.leaderboard.StandingUser

class StreamWinnerBuffCompiled(
    attributes: DefaultBuffAttributes,
    metadata: BuffMetadata,
    data: StreamWinnerContent
) : BuffCompiled<DefaultBuffAttributes, StreamWinnerContent, StreamWinnerCompilerParams, StreamWinnerCompiled>(
    attributes,
    metadata,
    data
) {

    /**
     * Always returns null, which leaves createParams as this class's way to build params.
     */
    override fun findLocalised(
        language: String,
        allowDefault: Boolean
    ): DefaultCompilerParams? {
        return null
    }

    @Composable
    override fun buildCompiled(params: StreamWinnerCompilerParams): StreamWinnerCompiled {
        return StreamWinnerBuffCompiler.assemble(this, params)
    }

    /**
     * Builds a new instance from the copy() results of attributes, metadata and content.
     */
    override fun copy(): StreamWinnerBuffCompiled {
        return StreamWinnerBuffCompiled(
            attributes = attributes.copy(),
            metadata = metadata.copy(),
            data = content.copy()
        )
    }

    /**
     * The language is resolved among the question's localisations (falling back to "en", then the
     * first) before the params are built; without any (as from the socket) it is [language].
     */
    fun createParams(
        language: String,
        standings: List<StandingUser>?,
        leaderBoardName: String
    ): StreamWinnerCompilerParams {
        // Example: with empty question localisations nullIfEmpty yields null, so the language
        // argument is passed through unchanged. Standings and the name are forwarded as given.
        return StreamWinnerCompilerParams(content.question.nullIfEmpty()?.resolve(language)?.language ?: language, standings, leaderBoardName)
    }
}
