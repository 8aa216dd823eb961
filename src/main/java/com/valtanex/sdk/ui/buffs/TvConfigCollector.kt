/*
 * Turns each non-null TvConfig into a QR bitmap and device-language taglines, then passes both to
 * the timer state manager.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.models.config.TvConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.Locale

internal class TvConfigCollector(
    private val viewModel: BuffsViewModel,
    private val url: String
) : FlowCollector<TvConfig?> {

    override suspend fun emit(value: TvConfig?) {
        // Null emissions are ignored, so setQrData is not called.
        value ?: return
        // The QR bitmap is built off the main thread
        val bitmap = withContext(Dispatchers.Default) { BitmapLoader(value, url).load() }
        val lang = Locale.getDefault().language
        // A language without an entry gets an empty list.
        val tagLine = value.taglines[lang] ?: emptyList()
        viewModel.timerStateManager.setQrData(bitmap, tagLine)
    }
}
