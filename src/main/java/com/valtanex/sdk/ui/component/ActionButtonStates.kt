/*
 * The three outcomes an action button can show.
 */
package com.valtanex.sdk.ui.component

enum class ActionButtonStates {
    LOADING,
    SUCCESS,
    FAILED;
}
