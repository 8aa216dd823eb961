/*
 * Lists the known socket event kinds. Each constant's StringEnumValue holds the wire string that
 * SocketEventAdapter compares, ignoring case, to choose the constant.
 */
package com.valtanex.sdk.data.api.models.socket

import com.valtanex.sdk.common.mediator.StringEnumValue

enum class SocketEvent {
    @StringEnumValue("games:announcement.open")
    ANNOUNCEMENT_OPEN,

    @StringEnumValue("games:voteable.open")
    VOTEABLE_OPEN,

    @StringEnumValue("games:voteable.close")
    VOTEABLE_CLOSE,

    @StringEnumValue("games:voteable.resolve")
    VOTEABLE_RESOLVE,

    /**
     * The wire name games:game.announce-winners maps here. It is separate from WINNERS_ANNOUNCED
     * below, whose string has no domain prefix.
     */
    @StringEnumValue("games:game.announce-winners")
    ANNOUNCE_STREAM_WINNER,

    @StringEnumValue("configs:config.updated")
    STREAM_CONFIG_UPDATE,

    // Groups Domain Events
    @StringEnumValue("groups:group.create")
    GROUP_CREATE,
    @StringEnumValue("groups:group.join")
    GROUP_JOIN,
    @StringEnumValue("groups:group.leave")
    GROUP_LEAVE,
    @StringEnumValue("groups:group.remove")
    GROUP_REMOVED,
    @StringEnumValue("groups:group.unlock")
    GROUP_UNLOCK,
    @StringEnumValue("groups:group.lock")
    GROUP_LOCK,
    @StringEnumValue("groups:group.delete")
    GROUP_DELETE,
    @StringEnumValue("groups:group.member_kick")
    GROUP_MEMBER_KICK,
    @StringEnumValue("groups:group.code_rotate")
    GROUP_CODE_ROTATE,

    @StringEnumValue("winners-announced")
    WINNERS_ANNOUNCED,

    /**
     * Has no StringEnumValue; the adapter returns it when no constant's value matches the input.
     */
    UNSPECIFIED
}
