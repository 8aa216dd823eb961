/*
 * Adapts rating content to the BuffCompiled base. It reports the question, author and options from
 * the base's result once that is set, and hands assembly to RatingBuffCompiler.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes
import com.valtanex.sdk.models.buffs.RatingContent

internal class RatingBuffCompiled(
    attributes: DefaultBuffAttributes,
    metadata: BuffMetadata,
    data: RatingContent
) : BuffCompiled<
    DefaultBuffAttributes,
    RatingContent,
    DefaultCompilerParams,
    RatingCompiled
    >(attributes, metadata, data) {

    override fun question(): String {
        // Falls back to the base class's question text until a compiled result exists.
        return result?.question?.text ?: super.question()
    }

    override fun author(): String? {
        return result?.author?.text
    }

    override fun optionsCount(): Int {
        return content.ratings.size
    }

    override fun compiledOptions(): List<BuffAnswerCompiled>? {
        // This is null until a result exists, although optionsCount already counts the raw
        // ratings.
        return result?.ratings
    }

    override fun questionStatus(): QuestionStatus {
        return QuestionStatus.QUESTION
    }

    @Composable
    override fun buildCompiled(params: DefaultCompilerParams): RatingCompiled {
        return RatingBuffCompiler.assemble(this, params)
    }

    override fun copy(): RatingBuffCompiled {
        return RatingBuffCompiled(
            attributes = attributes.copy(),
            metadata = metadata.copy(),
            data = content.copy()
        )
    }

    // A rating has no correct answer, so this is always false.
    override fun isAnswerCorrect(): Boolean {
        return false
    }
}
