/*
 * A compiled question buff. buildCompiled runs QuestionBuffCompiler on this instance, and the
 * accessors read the resulting compiled value, falling back to defaults while it is null.
 * optionsCount counts the raw content answers instead, so it works before compilation.
 */
package com.valtanex.sdk.ui.buffs.data

import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes
import com.valtanex.sdk.models.buffs.QuestionContent

class QuestionBuffCompiled(
    attributes: DefaultBuffAttributes,
    metadata: BuffMetadata,
    content: QuestionContent,
) : BuffCompiled<
        DefaultBuffAttributes,
        QuestionContent,
        DefaultCompilerParams,
        QuestionCompiled
>(attributes, metadata, content) {

    // Builds a new instance from copies of attributes, metadata and content; nothing else is
    // passed to the constructor.
    override fun copy(): QuestionBuffCompiled {
        return QuestionBuffCompiled(attributes = attributes.copy(), metadata = metadata.copy(), content = content.copy())
    }

    @Composable
    override fun buildCompiled(compilerParams: DefaultCompilerParams): QuestionCompiled {
        return QuestionBuffCompiler.assemble(this@QuestionBuffCompiled, compilerParams)
    }

    override fun optionsCount(): Int = content.answers.size
    // Always false for a question buff.
    override fun isAnswerCorrect(): Boolean = false

    override fun compiledOptions(): List<BuffAnswerCompiled>? = this.compiled?.answers
    override fun question(): String = this.compiled?.question?.text ?: super.question()
    override fun questionStatus(): QuestionStatus = compiled?.status ?: QuestionStatus.QUESTION
    override fun author(): String? = this.compiled?.author?.text
}
