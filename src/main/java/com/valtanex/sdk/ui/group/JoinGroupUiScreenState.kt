/*
 * Immutable join screen state; it starts as not joined with no work in progress.
 */
package com.valtanex.sdk.ui.group

data class JoinGroupUiScreenState(
    val joinState: JoinState = JoinState.NotJoined,
    val inProgress: Boolean = false
)
