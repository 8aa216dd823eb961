/*
 * Casting helpers and a poll check for compiled buffs with any type arguments.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffType

/**
 * Delegates to asCompiledOrNull and throws a RuntimeException naming the receiver's class when
 * that returns null.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T: BuffCompiled<*, *, *, *>> BuffCompiled<*, *, *, *>.requireCompiled(): T =
    asCompiledOrNull() ?: throw RuntimeException("${this::class.java.simpleName} cannot be casted")

@Suppress("UNCHECKED_CAST")
internal fun <T: BuffCompiled<*, *, *, *>> BuffCompiled<*, *, *, *>.asCompiledOrNull(): T? =
    this as? T

/**
 * True only for a QuestionBuffCompiled whose status is QUESTION and whose type is POLL, PREDICTION
 * or POPULAR_VOTE; any other type gives false.
 */
internal val BuffCompiled<*, *, *, *>.isPollQuestion: Boolean
    get() = this is QuestionBuffCompiled &&
        this.metadata.buffStatus == BuffStatus.QUESTION &&
            when (this.metadata.buffType) {
                BuffType.POLL,
                BuffType.PREDICTION,
                BuffType.POPULAR_VOTE -> true
                else -> false
            }
