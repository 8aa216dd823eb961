package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes
import com.valtanex.sdk.models.buffs.StreamWinnerContent
import com.valtanex.sdk.models.leaderboard.StandingUser

/**
 * Stream winner buff data; it is compiled from standings supplied at call time.
 */
internal class StreamWinnerBuffCompiled(
    attributes: DefaultBuffAttributes,
    metadata: BuffMetadata,
    data: StreamWinnerContent
) : BuffCompiled<DefaultBuffAttributes, StreamWinnerContent, StreamWinnerCompilerParams, StreamWinnerCompiled>(
    attributes,
    metadata,
    data
) {

    /**
     * No localised default params exist for this buff, so this always returns null; use
     * createParams instead.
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

    override fun copy(): StreamWinnerBuffCompiled {
        return StreamWinnerBuffCompiled(
            attributes = attributes.copy(),
            metadata = metadata.copy(),
            data = content.copy()
        )
    }

    /**
     * The texts are resolved for this language, with their fallback, when the buff is compiled.
     */
    fun createParams(
        language: String,
        standings: List<StandingUser>?,
        leaderBoardName: String
    ): StreamWinnerCompilerParams {
        return StreamWinnerCompilerParams(language, standings, leaderBoardName)
    }
}
