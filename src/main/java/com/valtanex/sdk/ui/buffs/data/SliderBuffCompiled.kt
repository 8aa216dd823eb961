/*
 * Wraps slider buff content so it can be compiled into a SliderCompiled through
 * SliderBuffCompiler. Once a compiled result exists, the card's queries are answered from it.
 * Until then they fall back to the raw content or to fixed values.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes
import com.valtanex.sdk.models.buffs.SliderContent

internal class SliderBuffCompiled(
    attributes: DefaultBuffAttributes,
    metadata: BuffMetadata,
    data: SliderContent
) : BuffCompiled<DefaultBuffAttributes, SliderContent, DefaultCompilerParams, SliderCompiled>(attributes, metadata, data) {

    /**
     * Null until a compiled result exists. After that it lists the compiled answers rather than
     * the raw ones.
     */
    override fun compiledOptions(): List<BuffAnswerCompiled>? {
        return result?.answers
    }

    /**
     * Counts the raw content answers, so it does not depend on a compiled result.
     */
    override fun optionsCount(): Int {
        return content.answers.size
    }

    /**
     * A slider is always reported as an open question with no correct answer. isAnswerCorrect
     * below likewise always returns false.
     */
    override fun questionStatus(): QuestionStatus {
        return QuestionStatus.QUESTION
    }

    override fun isAnswerCorrect(): Boolean {
        return false
    }

    /**
     * Uses the compiled question text when a result exists, otherwise the base class question.
     */
    override fun question(): String {
        return result?.question?.text ?: super.question()
    }

    override fun author(): String? {
        return result?.author?.text
    }

    @Composable
    override fun buildCompiled(params: DefaultCompilerParams): SliderCompiled {
        return SliderBuffCompiler.assemble(this, params)
    }

    override fun copy(): SliderBuffCompiled {
        return SliderBuffCompiled(
            attributes = attributes.copy(),
            metadata = metadata.copy(),
            data = content.copy()
        )
    }
}
