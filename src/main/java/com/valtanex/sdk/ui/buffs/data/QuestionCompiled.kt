/*
 * Holds the display values of a question buff: its status, header badges, optional sponsor and
 * author, question text and compiled answers.
 */
package com.valtanex.sdk.ui.buffs.data

import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.Sponsor

data class QuestionCompiled(
    val language: String,
    val shouldAnimate: Boolean,
    val status: QuestionStatus,
    val headerBadges: List<Badge>,
    val sponsor: Sponsor?,
    val author: Localisation?,
    val question: Localisation,
    val answers: List<BuffAnswerCompiled>,
) : BuffLabel() {
    /**
     * The label is just the language value this instance was built with.
     */
    override fun getLabel() = language
}
