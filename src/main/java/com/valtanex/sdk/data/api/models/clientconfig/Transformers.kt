/*
 * Converts the Gson-parsed client config DTOs into the SDK's config models, starting at
 * ClientConfigDto.transform and descending into each nested section. A missing top-level section
 * stays null, a missing navigation tab becomes a disabled tab, and empty legal URLs become null.
 * The TV section's raw JSON QR text is reshaped into a list of lines per language.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.valtanex.sdk.models.config.ClientConfig
import com.valtanex.sdk.models.config.FeaturesConfig
import com.valtanex.sdk.models.config.NavigationTabConfig
import com.valtanex.sdk.models.config.SdkConfig
import com.valtanex.sdk.models.config.SignUpConfig
import com.valtanex.sdk.models.config.SignUpMessages
import com.valtanex.sdk.models.config.SignUpMessagesConfig
import com.valtanex.sdk.models.config.TvConfig

private const val LANGUAGES = "languages"
/**
 * Pattern for the line keys inside each language object: LINE.format(2) yields "line2".
 */
private const val LINE = "line%s"

fun ClientConfigDto.transform() = ClientConfig(
    tvConfig = tvConfig?.transform(),
    sdkConfig = sdkConfig?.transform(),
    signUpConfig = signUpConfig?.transform()
)

fun TvConfigDto.transform(): TvConfig {
    val tvConfigUrl = qrCode.url
    // The text object's "languages" array names the other keys to read; for example ["en","de"]
    // means text.en and text.de each hold line entries.
    val languages = qrCode.text[LANGUAGES].asJsonArray.map { it.asString }

    // Ends up with one list per listed language; a language whose "line2" is missing or empty gets
    // a two-item list.
    val qrCodeText: MutableMap<String, List<String>> = hashMapOf()
    languages.forEach { language ->
        val texts = qrCode.text[language].asJsonObject
        // Collect the non-empty "line1".."line3" entries for this language
        qrCodeText[language] = (1..3).mapNotNull { lineNumber ->
            texts.get(LINE.format(lineNumber))?.asString?.takeIf { it.isNotEmpty() }
        }
    }

    return TvConfig(tvConfigUrl, languages, qrCodeText)
}

fun SdkConfigDto.transform() = SdkConfig(
    externalLinks = externalLinks,
    features = features.transform()
)

fun FeaturesConfigDto.transform() = FeaturesConfig(
    leaderboardNavigationTabConfig = leaderboardNavigationTabConfig.transform(),
    profileNavigationTabConfig = profileNavigationTabConfig.transform(),
    friendsNavigationTabConfig = friendsNavigationTabConfig.transform(),
    chatNavigationTabConfig = chatNavigationTabConfig.transform()
)

/**
 * Declared on a nullable receiver, so an absent tab DTO or a null enabled flag both give a
 * disabled tab.
 */
fun NavigationTabConfigDto?.transform() = NavigationTabConfig(
    this?.enabled ?: false
)

/**
 * Empty URL strings are turned into null so callers see an absent link the same way as an empty
 * one.
 */
fun SignUpConfigDto.transform() = SignUpConfig(
    termsOfServiceUrl = termsOfService?.ifEmpty { null },
    privacyPolicyUrl = privacyPolicy?.ifEmpty { null },
    signUpMessages = SignUpMessages().apply {
        // Adds one entry per source key, with its message DTO converted to SignUpMessagesConfig.
        putAll(
            signUpMessages.map { entry ->
                entry.key to entry.value.transform()
            }
        )
    }
)

fun SignUpMessagesConfigDto.transform(): SignUpMessagesConfig = SignUpMessagesConfig(
    leaderboardBanner = leaderboardBanner,
    settingsTab = settingsTab,
    profileTab = profileTab,
    friendsTab = friendsTab,
    buffInfoPill = buffInfoPill,
    reactionsTab = reactionsTab
)
