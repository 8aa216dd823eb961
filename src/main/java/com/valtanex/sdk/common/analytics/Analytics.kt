/*
 * Defines the analytics contract and the event names and parameter keys it uses. Setters record
 * the stream, user and client context. track and add record named events. trackBuff and
 * trackAnnouncement report how a compiled buff or announcement was shown and handled. The
 * companion constants hold the event and key strings shared by callers and implementations.
 */
package com.valtanex.sdk.common.analytics

import app.analytics.EventParam
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

interface Analytics {
    fun setStreamID(id: String)

    fun setUserId(id: String, isPassportUser: Boolean)

    fun setClient(clientAccount: String)

    /**
     * eventParam defaults to null, so an event can be sent by name alone.
     */
    fun track(
        eventName: String,
        eventParam: EventParam? = null,
    )

    /**
     * Takes only an event name and no parameters.
     */
    fun add(eventName: String)

    /**
     * Reports one displayed buff. It covers whether the buff was ignored or closed by the user,
     * how long it was visible, an optional error code, the login state and the number of seconds
     * taken to vote.
     */
    fun trackBuff(
        buff: BuffCompiled<*, *, *, *>,
        ignored: Boolean,
        didUserClose: Boolean,
        visibleTime: Long,
        errorCode: Int?,
        isLoggedIn: Boolean,
        votedInSeconds: Int,
    )

    /**
     * Same idea as trackBuff for announcements, but it records a link click instead of vote data.
     */
    fun trackAnnouncement(
        buff: BuffCompiled<*,*,*,*>,
        didUserClose: Boolean,
        didUserClickLink: Boolean,
        visibleTime: Long
    )

    /**
     * Constants are grouped by feature. Some are event names with dotted names, such as
     * "voteables.displayed". Others are parameter keys with plain names, such as "duration".
     */
    companion object {
        const val ERROR: String = "error"

        const val ID: String = "id"
        const val TYPE: String = "type"
        const val ANSWERS: String = "answers"
        const val DISMISS: String = "dismiss"
        const val BUFFIGNORE: String = "ignore"
        const val SPONSORED: String = "sponsored"
        const val MISSEDBUFFS: String = "missedBuffs"
        const val SNOOZEDTIME: String = "SnoozedTime"

        const val SPONSORED_LINK_URL: String = "sponsored.link.URL"
        const val SPONSORED_LINK_CLICKED: String = "sponsored.link.Clicked"
        const val LINK_URL: String = "link.URL"
        const val LINK_CLICKED: String = "link.Clicked"

        const val REACTIONS_TRIGGERED: String = "reactions.triggered"
        const val REACTIONS_SNOOZED: String = "reactions.snoozed"
        const val REACTION_ID: String = "reactionId"
        // The value is "disabled", which is unlike the other dotted reaction constants.
        const val REACTION_SNOOZE_DISABLED: String = "disabled"

        const val SNOOZE_ACTIVATED: String = "snooze.Activated"
        const val SNOOZE_DEACTIVATED: String = "snooze.Deactivated"

        const val LANGUAGE_CHANGED: String = "language.changed"
        const val LANGUAGE: String = "language"

        const val MUTE_ACTIVATED: String = "mute.Activated"
        const val MUTE_DEACTIVATED: String = "mute.Deactivated"

        const val STREAM_STARTED: String = "stream.Started"
        const val STREAMID: String = "streamId"

        const val CHAT_MESSAGE_SEND: String = "chat.MessageSend"

        const val MENU_SHOWN: String = "menu.shown"

        const val CENTRIFUGO_DISCONNECTED: String = "socket.Disconnected"

        const val PROFILE_VIEWED: String = "profile.viewed"

        // The constant is named VISIBLE_TIME, but the key it sends is "duration".
        const val VISIBLE_TIME: String = "duration"
        const val VOTED_IN_SECONDS: String = "votedInSeconds"
        const val IS_LOGGED_IN: String = "loggedIn"
        const val BUFF_SHOWN: String = "voteables.displayed"

        const val ANNOUNCEMENT_SHOWN: String = "announcements.displayed"

        const val IMAGE_ATTACHED: String = "image.attached"
    }
}
