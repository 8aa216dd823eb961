/*
 * Groups the module's R ids into nested holders, one per resource kind, so code reads them as
 * AppResources.Holder.name. The values are ids, not resources. Each must still be resolved through
 * Resources or a Compose resource call of the matching kind, or loading fails. Several holders
 * list the same id under the same name, so either path gives the same resource.
 */
package com.valtanex.sdk

/**
 * Ids of the SDK's own resources, under the holder names its composables read them by.
 */
internal object AppResources {
    /**
     * Dimension ids: getDimension returns pixels, while dimensionResource returns Dp.
     */
    object DimenRes {
        /**
         * Same name as IntegerRes.viewRotationYRTL but a different resource type, so the two ids
         * differ and each needs its own kind of lookup.
         */
        const val viewRotationYRTL = R.dimen.viewRotationYRTL
    }
    /**
     * Holds the same id as DrawableRes.sportbuff_ic_info.
     */
    object drawable {
        const val sportbuff_ic_info = R.drawable.sportbuff_ic_info
    }
    /**
     * Drawable ids, loaded with painterResource or getDrawable.
     */
    object DrawableRes {
        const val sportbuff_ic_arrow_back = R.drawable.sportbuff_ic_arrow_back
        const val sportbuff_ic_arrow_forward = R.drawable.sportbuff_ic_arrow_forward
        const val sportbuff_ic_check_bg_star = R.drawable.sportbuff_ic_check_bg_star
        const val sportbuff_ic_check_mark_star = R.drawable.sportbuff_ic_check_mark_star
        const val sportbuff_ic_cross = R.drawable.sportbuff_ic_cross
        const val sportbuff_ic_error_exclamation = R.drawable.sportbuff_ic_error_exclamation
        const val sportbuff_ic_error_triangle = R.drawable.sportbuff_ic_error_triangle
        const val sportbuff_ic_info = R.drawable.sportbuff_ic_info
        const val sportbuff_ic_send_message = R.drawable.sportbuff_ic_send_message
        const val sportbuff_ic_sent = R.drawable.sportbuff_ic_sent
        const val sportbuff_ic_share = R.drawable.sportbuff_ic_share
        const val sportbuff_ic_tick1 = R.drawable.sportbuff_ic_tick1
        const val sportbuff_ic_tick_background = R.drawable.sportbuff_ic_tick_background
    }
    /**
     * Font ids, turned into a typeface with Font(id) or ResourcesCompat.getFont.
     */
    object Fonts {
        const val opensans_bold = R.font.opensans_bold
        const val opensans_regular = R.font.opensans_regular
        const val opensans_semibold = R.font.opensans_semibold
    }
    /**
     * Integer resource ids; getInteger or integerResource returns the stored number.
     */
    object integer {
        const val animTime_questionCardTranslationX = R.integer.animTime_questionCardTranslationX
        const val animTime_questionOptionStateSlideIn = R.integer.animTime_questionOptionStateSlideIn
        const val animTime_questionOptionStateSlideOut = R.integer.animTime_questionOptionStateSlideOut
        const val animTime_questionOptionStateSlideOutDelay = R.integer.animTime_questionOptionStateSlideOutDelay
        const val animTime_questionOptionsFlip = R.integer.animTime_questionOptionsFlip
        const val animTime_questionOptionsReveal = R.integer.animTime_questionOptionsReveal
    }
    object IntegerRes {
        const val viewRotationYRTL = R.integer.viewRotationYRTL
    }
    /**
     * A plurals id: getQuantityString or pluralStringResource needs the count that picks the form,
     * plus any format arguments.
     */
    object plurals {
        const val general_pointsFormat = R.plurals.general_pointsFormat
    }
    /**
     * Both ids are also in StringRes under the same names.
     */
    object string {
        const val general_info = R.string.general_info
        const val general_you = R.string.general_you
    }
    /**
     * String ids, read with getString or stringResource; formatted strings need their arguments
     * passed.
     */
    object StringRes {
        const val auth_continueWithEmail = R.string.auth_continueWithEmail
        const val auth_sendingPasscode = R.string.auth_sendingPasscode
        const val auth_signUpToEarn = R.string.auth_signUpToEarn
        const val auth_termsAndPolicy = R.string.auth_termsAndPolicy
        const val buff_bonusTimePoints = R.string.buff_bonusTimePoints
        const val buff_hurryUp = R.string.buff_hurryUp
        const val buff_plusPoints = R.string.buff_plusPoints
        const val error_validEmail = R.string.error_validEmail
        const val friends_bulletList1 = R.string.friends_bulletList1
        const val friends_bulletList2 = R.string.friends_bulletList2
        const val friends_bulletList3 = R.string.friends_bulletList3
        const val friends_chat = R.string.friends_chat
        const val friends_createGroup = R.string.friends_createGroup
        const val friends_deleteGroup = R.string.friends_deleteGroup
        const val friends_deleteGroupConfirmation = R.string.friends_deleteGroupConfirmation
        const val friends_inviteCode = R.string.friends_inviteCode
        const val friends_inviteFriends = R.string.friends_inviteFriends
        const val friends_joinGroup = R.string.friends_joinGroup
        const val friends_leaveGroup = R.string.friends_leaveGroup
        const val friends_leaveGroupConfirmation = R.string.friends_leaveGroupConfirmation
        const val friends_leaveMyGroupConfirmation = R.string.friends_leaveMyGroupConfirmation
        const val friends_playWithFriends = R.string.friends_playWithFriends
        const val friends_refreshInviteCodeButton = R.string.friends_refreshInviteCodeButton
        const val friends_refreshInviteCodeDescription = R.string.friends_refreshInviteCodeDescription
        const val friends_refreshInviteCodeTitle = R.string.friends_refreshInviteCodeTitle
        const val friends_removeUser = R.string.friends_removeUser
        const val friends_removeUserDescription = R.string.friends_removeUserDescription
        const val friends_waitingFriendsToJoin = R.string.friends_waitingFriendsToJoin
        const val general_back = R.string.general_back
        const val general_cancel = R.string.general_cancel
        const val general_continue = R.string.general_continue
        const val general_delete = R.string.general_delete
        const val general_emailAddress = R.string.general_emailAddress
        const val general_info = R.string.general_info
        const val general_logout = R.string.general_logout
        const val general_privacyPolicy = R.string.general_privacyPolicy
        const val general_termsOfService = R.string.general_termsOfService
        const val settings_language = R.string.settings_language
        const val settings_signUp = R.string.settings_signUp
        const val settings_terms_and_policy = R.string.settings_terms_and_policy
        const val socialShare_checkOutMyResults = R.string.socialShare_checkOutMyResults
        const val socialShare_letsBuffNow = R.string.socialShare_letsBuffNow
        const val socialShare_share = R.string.socialShare_share
    }
    /**
     * auth_continueWithEmail and settings_signUp here are the same ids as in StringRes.
     */
    object Strings {
        const val auth_continueWithEmail = R.string.auth_continueWithEmail
        const val buff_login_button = R.string.buff_login_button
        const val general_finish = R.string.general_finish
        const val settings_loginOrSignup = R.string.settings_loginOrSignup
        const val settings_signUp = R.string.settings_signUp
    }
}
