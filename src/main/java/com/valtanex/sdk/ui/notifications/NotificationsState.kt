/*
 * Notification display modes: snoozed, prompting to play buffs, or normal.
 */
package com.valtanex.sdk.ui.notifications

enum class NotificationsState {
    SNOOZE,
    PLAY_BUFF,
    NORMAL
}
