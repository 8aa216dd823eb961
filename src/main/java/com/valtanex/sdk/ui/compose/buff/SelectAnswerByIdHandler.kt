/*
 * A callback for a chosen answer: it sets the shared flag to true, then passes the answer's id to
 * the view model's selectAnswerById.
 */
package com.valtanex.sdk.ui.compose.buff

import androidx.compose.runtime.MutableState
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled

internal class SelectAnswerByIdHandler(
    private val viewModel: BuffsViewModel,
    private val flag: MutableState<Boolean>
) : (BuffAnswerCompiled) -> Unit {
    override fun invoke(answer: BuffAnswerCompiled) {
        onAnswerSelected(answer)
    }

    private fun onAnswerSelected(answer: BuffAnswerCompiled) {
        // The flag is set before the view-model call and is never reset here, so repeated
        // selections leave it true.
        flag.value = true
        viewModel.selectAnswerById(answer.content.answerId)
    }
}
