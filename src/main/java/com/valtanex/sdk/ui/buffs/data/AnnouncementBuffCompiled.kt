/*
 * Wraps an announcement buff's attributes, metadata and content and turns them into an
 * AnnouncementCompiled through AnnouncementBuffCompiler.assemble, which resolves the localised
 * question and card widths.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.AnnouncementContent
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes

internal class AnnouncementBuffCompiled(
    attributes: DefaultBuffAttributes,
    metadata: BuffMetadata,
    data: AnnouncementContent
) : BuffCompiled<DefaultBuffAttributes, AnnouncementContent, DefaultCompilerParams, AnnouncementCompiled>(
    attributes, metadata, data
) {

    @Composable
    override fun buildCompiled(params: DefaultCompilerParams): AnnouncementCompiled {
        // This must be composable because assemble reads BuffTheme dimensions.
        return AnnouncementBuffCompiler.assemble(this, params)
    }

    override fun question(): String {
        // Once a compiled result holds a question, its text is used; otherwise the base class
        // question() is used.
        return result?.question?.text ?: super.question()
    }

    override fun copy(): AnnouncementBuffCompiled {
        // TODO do we want a deep copy here ?
        return AnnouncementBuffCompiled(attributes.copy(), metadata.copy(), content.copy())
    }

}
