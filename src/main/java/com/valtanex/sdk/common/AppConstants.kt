/*
 * Holds the SDK's fixed values in one internal singleton, grouped by topic into nested objects:
 * request and paging limits, argument keys, timing, qualifier names, legal URLs, HTTP header names
 * and values, a permission request code, provider event names and a language default. Nearly all
 * of them are compile-time constants, inlined where they are used. The exceptions are the two
 * delay functions and LegalUrls. LegalUrls' nullable override fields are mutable shared state,
 * read by its URL getters on every call.
 */
package com.valtanex.sdk.common

import com.valtanex.sdk.common.extensions.sumUpTo

internal object AppConstants {
    //region Other Constants
    const val REQUEST_TIMEOUT_MS = 10_000
    const val LIST_PAGE_SIZE = 30
    const val EMPTY_TEXT = ""
    const val ZERO_DELAY_MS = 0L
    /**
     * Negative, so it cannot be mistaken for a valid zero-based position such as ZERO_INDEX.
     */
    const val UNSET_INDEX = -1
    const val ZERO_INDEX = 0
    const val MIN_ITEMS = 10
    const val MAX_ITEMS = 15
    const val SMALL_COUNT = 5
    const val RETRY_COUNT = 3
    const val MAX_LENGTH = 26
    const val DEFAULT_LANGUAGE_TAG = "en"
    const val GROUP_FULL_MESSAGE = "Group is full"

    const val ARG_STREAM_ID = "arg_stream_id"
    const val ARG_STREAM_IS_VOD = "arg_stream_is_vod"
    const val ARG_SUPPORT_TV_MODE = "arg_support_tv_mode"
    //endregion

    //region Layout Constants
    internal object LayoutConstants {
        const val HALF_SIZE_DP = 50f
    }
    //endregion

    //region Animation and Timing Constants
    internal object AnimationTiming {
        const val SHORT_DELAY_MS = 500L
        const val MEDIUM_DELAY_MS = 500L
        const val TINY_DELAY_MS = 100L
        const val HALF_SECOND_MS = 500L
        const val LONG_DELAY_MS = 800L
        const val START_ANGLE = -180f
        const val END_ANGLE = 0f
        const val FADE_MS = 200L
        const val ONE_SECOND_MS = 1000L
        const val TWO_SECOND_MS = 2000L
        const val SMALL_SIZE = 500
        const val LARGE_SIZE = 700

        /**
         * The result is 1300 ms plus TINY_DELAY_MS (100 ms) for each unit that numEmojis.sumUpTo()
         * returns, so it grows in 100 ms steps with that value.
         */
        fun calculateDelay(numEmojis: Int = 3): Long =
            (1300L + TINY_DELAY_MS * numEmojis.sumUpTo()) // total delay

        /**
         * Always exactly ONE_SECOND_MS (1000 ms) longer than calculateDelay for the same count;
         * unlike calculateDelay, numEmojis has no default here.
         */
        fun calculateLongDelay(numEmojis: Int) = calculateDelay(numEmojis) + ONE_SECOND_MS
    }
    //endregion

    internal object QualifierNames {
        const val API_BASE_URL = "API_BASE_URL"
        const val API_BASE_AUTH_URL = "API_BASE_AUTH_URL"
        const val API_BASE_CONFIG_URL = "API_BASE_CONFIG_URL"
        const val API_BASE_RESOURCES_URL = "API_BASE_RESOURCES_URL"
        const val API_BASE_LIVE_URL = "API_BASE_LIVE_URL"
        const val WEB_SOCKET_URL = "WEB_SOCKET_URL"
        const val LANGUAGE_TAG = "LANGUAGE_TAG"
        const val STREAM_SCOPE = "STREAM_SCOPE"
        const val AUTH_RETROFIT = "AUTH_RETROFIT"
        const val WEB_API_RETROFIT = "WEB_API_RETROFIT"
        const val CONFIG_API_RETROFIT = "CONFIG_API_RETROFIT"
        const val LIVE_API_RETROFIT = "LIVE_API_RETROFIT"
        const val RESOURCES_API_RETROFIT = "RESOURCES_API_RETROFIT"
        const val TOKEN_SERVICE = "TOKEN_SERVICE"
    }

    //region Header Constants
    internal object LegalUrls {
        const val CLIENT_NAME_PLACEHOLDER = "{clientName}"
        /**
         * The {clientName} segment equals CLIENT_NAME_PLACEHOLDER, and the getters below return it
         * unreplaced.
         */
        const val DEFAULT_TOS_URL = "https://public.sdk.example/assets/{clientName}/tos.html"
        const val DEFAULT_PRIVACY_URL = "https://public.sdk.example/assets/{clientName}/pp.html"

        /**
         * Null means the matching default is used; a non-null override is returned as it is by the
         * getter, with no placeholder handling.
         */
        var tosOverride: String? = null
        var privacyOverride: String? = null

        fun getTosUrl(): String = tosOverride ?: DEFAULT_TOS_URL
        fun getPrivacyUrl(): String = privacyOverride ?: DEFAULT_PRIVACY_URL

        /**
         * Compares the resolved URL instead of checking for an override, so an override equal to
         * the default still counts as default.
         */
        fun isPrivacyUrlDefault() = getPrivacyUrl() == DEFAULT_PRIVACY_URL
        fun isTosUrlDefault() = getTosUrl() == DEFAULT_TOS_URL
    }
    
    internal object HeaderNames {
        const val APP_VERSION_HEADER = "AppVersion"
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val DEVICE_MODEL_HEADER = "DeviceModel"
        const val DEVICE_OS_VERSION_HEADER = "DeviceOSVersion"
        const val DEVICE_PLATFORM_HEADER = "DevicePlatform"
        const val DEVICE_ID_HEADER = "DeviceID"
        const val TIMEZONE_HEADER = "Timezone"
        const val AUTHORIZATION_HEADER = "Authorization"
        const val SKIP_REFRESH_HEADER = "SkipRefreshSdkToken"
        const val BROADCASTER_ID_HEADER = "X-Valtanex-Broadcaster-ID"

        const val JSON_CONTENT_TYPE = "application/json"
        /**
         * Holds the scheme only, without the trailing space that JwtTokenManager appends in its
         * own prefix.
         */
        const val BEARER_SCHEME = "Bearer"
        const val PLATFORM_ANDROID = "android"
        const val TRUE_VALUE = "true"
    }
    //endregion

    internal object RequestCodes {
        const val PERMISSION_REQUEST_CODE = 3003
    }

    internal object ProviderEventNames {
        const val PROVIDER_REMOVE_EVENT = "providers:provider.remove"
        const val PROVIDER_UPDATE_EVENT = "providers:provider.update"
    }

    internal object LanguageConstants {
        const val DEFAULT_LANGUAGE = "en"
    }
}
