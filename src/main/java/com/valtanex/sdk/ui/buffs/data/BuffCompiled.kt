/*
 * Caches a composable Result built from caller params over a buff's attributes, metadata and
 * content. buildWithParams drops null params and casts the rest to Params, and buildInternal calls
 * the subclass's buildCompiled only when the cached label differs from the title. requireCompiled
 * throws until a build or a result assignment fills the cache.
 */
package com.valtanex.sdk.ui.buffs.data

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.models.buffs.BaseBuffAttributes
import com.valtanex.sdk.models.buffs.BuffContent
import com.valtanex.sdk.models.buffs.BuffMetadata

@SuppressLint("ComposableNaming")
abstract class BuffCompiled<Attributes : BaseBuffAttributes, Content : BuffContent, Params : BuffBase, Result : BuffLabel>(
    val attributes: Attributes,
    val metadata: BuffMetadata,
    val content: Content,
) : BuffDefaults, AnswerableBuff {
    /**
     * Written by buildInternal or the result setter, and null until either runs.
     */
    var compiled: Result? = null
        private set

    @Composable
    fun buildWithParams(params: BuffBase?) {
        // Null params leave any cached result untouched.
        val actualParams = params ?: return
        // The cast is unchecked, so a mismatched BuffBase subtype is not caught here.
        @Suppress("UNCHECKED_CAST")
        buildInternal(actualParams as Params)
    }

    @Synchronized
    @Composable
    private fun buildInternal(params: Params) {
        // Rebuild only when nothing is compiled yet or the params key changed
        if (compiled?.label != params.title) {
            // Example: a cached label "A" with title "A" skips the rebuild, while title "B"
            // replaces the cache.
            compiled = buildCompiled(params)
        }
    }

    @Composable
    abstract fun buildCompiled(params: Params): Result

    abstract fun copy(): BuffCompiled<Attributes, Content, Params, Result>

    open fun findLocalised(language: String, includeExtras: Boolean): DefaultCompilerParams? =
        generateDefaultParams(language, includeExtras)

    /**
     * Always resolves for "en" whatever the caller's language, and an empty or unresolved question
     * yields an empty string.
     */
    override fun question(): String = content.question.nullIfEmpty()?.resolve("en")?.text ?: ""

    /**
     * Zero whenever compiledOptions returns null, as the default does.
     */
    override fun optionsCount(): Int = compiledOptions()?.size ?: 0

    override fun compiledOptions(): List<BuffAnswerCompiled>? = null

    override fun timeToDisplay(): Int = content.timeToResolve

    override fun author(): String? = null

    override fun questionStatus(): QuestionStatus = QuestionStatus.NEUTRAL

    override fun isAnswerCorrect(): Boolean = false

    protected fun generateDefaultParams(language: String, includeExtras: Boolean = true): DefaultCompilerParams =
        DefaultCompilerParams(language, includeExtras)

    /**
     * Alias for compiled that also lets callers set the cache, bypassing the title check.
     */
    var result: Result?
        get() = compiled
        set(value) {
            compiled = value
        }

    internal fun getCompiledOrNull() = compiled

    internal fun requireCompiled(): Result =
        compiled ?: throw IllegalStateException("Compiled instance must be build once before accessing")

    override fun toString(): String {
        return "[" +
                "attributes=$attributes,\n" +
                "metadata=$metadata,\n" +
                "data=$content,\n" +
                "compiled=$compiled" +
                "]"
    }

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }
}
