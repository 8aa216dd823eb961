package com.valtanex.sdk.ui.buffs.managers

/**
 * Interface for managing the state of buffs and related UI components.
 */
interface BuffsStateManager {

    /**
     * Empty default body, so implementers need override this only when they hold resources.
     */
    fun onCleared() {}

    /**
     * The closing is taken as not by the user unless byUser is passed as true.
     */
    fun onBuffClosed(byUser: Boolean = false)

}
