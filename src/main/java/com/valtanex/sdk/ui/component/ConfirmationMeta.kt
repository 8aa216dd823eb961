/*
 * Holds the texts, destination and icon of a confirmation dialog, and converts it to and from a
 * query string of key=value pairs joined by '&'. toString writes each field under a fixed key,
 * with the value passed through CodeFormatter.encode. fromQuery parses such a string and decodes
 * the text fields read from the same keys. The companion's factory methods fill the fields from
 * string resources for specific friend and group actions, and each sets a different mix of the
 * three button texts.
 */
package com.valtanex.sdk.ui.component

import android.content.Context
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.common.extensions.CodeFormatter
import com.valtanex.sdk.common.extensions.getString2
import java.io.Serializable

/**
 * Every parameter has a default, so callers set only what a dialog needs: an empty string means
 * the text is unset, and NONE means no destination or icon. Because it is Serializable, an
 * instance can be put into a Bundle as a Serializable value.
 */
data class ConfirmationMeta(
    override val title: String = "",
    override val subTitle: String = "",
    override val description: String = "",
    override val positiveButtonText: String = "",
    override val negativeButtonText: String = "",
    override val neutralButtonText: String = "",
    override val destination: Destination = Destination.NONE,
    override val iconType: IconType = IconType.NONE
) : Serializable, Confirmation {

    companion object {
        const val TAG = "confirmation"

        /**
         * Gives the same values as the no-argument constructor: every text is empty, and
         * destination and iconType are NONE.
         */
        fun empty() = ConfirmationMeta(
            title = "",
            description = "",
            positiveButtonText = "",
            negativeButtonText = "",
            neutralButtonText = ""
        )

        /**
         * A missing key falls back to empty text or NONE. A destination or iconType value that
         * matches no enum constant, such as a lowercase "none", makes valueOf throw
         * IllegalArgumentException instead of falling back to a default.
         */
        fun fromQuery(query: String): ConfirmationMeta {
            // Example: for "title=Hi&destination=JOIN_GROUP", title comes from decoding "Hi",
            // destination is JOIN_GROUP and iconType falls back to NONE. Only the six text fields
            // go through decode; the enum names are used exactly as parsed.
            val map = CodeFormatter.parseQuery(query)

            return ConfirmationMeta(
                title = CodeFormatter.decode(map["title"] ?: ""),
                subTitle = CodeFormatter.decode(map["subTitle"] ?: ""),
                description = CodeFormatter.decode(map["description"] ?: ""),
                positiveButtonText = CodeFormatter.decode(map["onPositiveText"] ?: ""),
                negativeButtonText = CodeFormatter.decode(map["onNegativeText"] ?: ""),
                neutralButtonText = CodeFormatter.decode(map["onNeutralText"] ?: ""),
                destination = Destination.valueOf(map["destination"] ?: Destination.NONE.name),
                iconType = IconType.valueOf(map["iconType"] ?: IconType.NONE.name)
            )
        }

        /**
         * Leaves the positive text empty, puts the delete label in the negative slot and cancel in
         * the neutral slot, and passes destination through, which defaults to NONE.
         */
        fun forLeaveMyGroup(context: Context, destination: Destination = Destination.NONE) = ConfirmationMeta(
            title = context.getString2(AppResources.StringRes.friends_deleteGroup),
            description = context.getString2(AppResources.StringRes.friends_leaveMyGroupConfirmation),
            positiveButtonText = "",
            negativeButtonText = context.getString2(AppResources.StringRes.general_delete),
            neutralButtonText = context.getString2(AppResources.StringRes.general_cancel),
            destination = destination
        )

        /**
         * Differs from forLeaveMyGroup only in the description resource; the title and buttons are
         * the same.
         */
        fun forDeleteGroup(context: Context, destination: Destination = Destination.NONE) = ConfirmationMeta(
            title = context.getString2(AppResources.StringRes.friends_deleteGroup),
            description = context.getString2(AppResources.StringRes.friends_deleteGroupConfirmation),
            positiveButtonText = "",
            negativeButtonText = context.getString2(AppResources.StringRes.general_delete),
            neutralButtonText = context.getString2(AppResources.StringRes.general_cancel),
            destination = destination
        )

        /**
         * Uses the remove-user label both as the title and as the negative button text, and keeps
         * the default destination and icon.
         */
        fun forRemoveUser(context: Context) = ConfirmationMeta(
            title = context.getString2(AppResources.StringRes.friends_removeUser),
            description = context.getString2(AppResources.StringRes.friends_removeUserDescription),
            positiveButtonText = "",
            negativeButtonText = context.getString2(AppResources.StringRes.friends_removeUser),
            neutralButtonText = context.getString2(AppResources.StringRes.general_cancel)
        )

        /**
         * Uses the leave-group label both as the title and as the negative button text.
         */
        fun forLeaveGroup(context: Context) = ConfirmationMeta(
            title = context.getString2(AppResources.StringRes.friends_leaveGroup),
            description = context.getString2(AppResources.StringRes.friends_leaveGroupConfirmation),
            positiveButtonText = "",
            negativeButtonText = context.getString2(AppResources.StringRes.friends_leaveGroup),
            neutralButtonText = context.getString2(AppResources.StringRes.general_cancel)
        )

        /**
         * Unlike the other factories, this one fills the positive text and leaves the negative
         * text empty.
         */
        fun forRefreshInviteCode(context: Context): ConfirmationMeta {
            return ConfirmationMeta(
                title = context.getString2(AppResources.StringRes.friends_refreshInviteCodeTitle),
                description = context.getString2(AppResources.StringRes.friends_refreshInviteCodeDescription),
                positiveButtonText = context.getString2(AppResources.StringRes.friends_refreshInviteCodeButton),
                negativeButtonText = "",
                neutralButtonText = context.getString2(AppResources.StringRes.general_cancel)
            )
        }
    }

    /**
     * Overrides the data-class toString, so string templates and logging produce this query form
     * instead of the usual field listing. The keys follow constructor order and match the ones
     * fromQuery reads.
     */
    override fun toString(): String = mapOf(
        "title" to title,
        "subTitle" to subTitle,
        "description" to description,
        "onPositiveText" to positiveButtonText,
        "onNegativeText" to negativeButtonText,
        "onNeutralText" to neutralButtonText,
        "destination" to destination.name,
        "iconType" to iconType.name
    ).map { (key, value) -> "$key=${CodeFormatter.encode(value)}" }.joinToString("&")
}
