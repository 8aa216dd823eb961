/*
 * Function object that passes each call straight to the wrapped callback.
 */
package com.valtanex.sdk.ui.compose.topContainer


internal class SettingsCallbackSix(val callback: Function0<Unit>) : Function0<Unit> {

    override fun invoke() {
        callback.invoke()
    }
}
