/*
 * Turns a fixed set of buff dependencies into a one-argument URL callback. Each clicked URL is
 * passed to handleUrl along with those dependencies, the four action callbacks and the flag's
 * current value.
 */
package com.valtanex.sdk.ui.compose.buff

import android.content.Context
import androidx.compose.runtime.State
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.settings.SettingsViewModel

internal class BuffUrlClickHandler(
    private val viewModel: BuffsViewModel,
    private val settingsViewModel: SettingsViewModel,
    private val onActionOne: () -> Unit,
    private val onActionTwo: () -> Unit,
    private val onActionThree: () -> Unit,
    private val onActionFour: () -> Unit,
    private val compiled: BuffCompiled<*, *, *, *>,
    private val context: Context,
    private val flag: State<Boolean>
) : (String) -> Unit {
    override fun invoke(url: String) {
        // flag.value is read on every click, not when the object is built, so handleUrl always
        // gets the latest state. compiled must be an AnnouncementBuffCompiled, or the cast throws
        // ClassCastException.
        handleUrl(
            url,
            viewModel,
            settingsViewModel,
            flag.value,
            onActionOne,
            onActionTwo,
            onActionThree,
            onActionFour,
            compiled as AnnouncementBuffCompiled,
            context
        )
    }
}
