/*
 * Holds a group footer's content: an optional icon and message with their colours, plus a required
 * action button label with optional colours.
 */
package com.valtanex.sdk.ui.compose.topContainer.friends

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class GroupFooterFeedback(
    @DrawableRes val messageIcon: Int? = null,
    val messageIconColor: Color? = null,
    val message: String = "",
    val messageTextColor: Color? = null,
    val actionButtonText: String,
    val actionButtonTextColor: Color? = null,
    val actionButtonBackgroundColor: Color? = null
)
