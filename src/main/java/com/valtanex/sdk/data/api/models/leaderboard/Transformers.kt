/*
 * Converts leaderboard DTOs into domain models: a LeaderboardDto becomes a Selection whose
 * per-language content is decoded from its raw content map with Gson, and payment options get a
 * PaymentType and an expiry in epoch milliseconds. Decoding errors are swallowed, so a bad entry
 * is dropped rather than failing the whole conversion.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import android.annotation.SuppressLint
import com.valtanex.sdk.domain.model.PaymentType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.LeaderboardContent
import model.PaymentOption
import model.Selection
import model.UserLink
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal fun LeaderboardDto.toDomainModel(gson: Gson): Selection {
    val contentMap = mutableMapOf<String, LeaderboardContent>()
    // The "languages" entry names which other content keys to decode; if parsing it throws, no
    // language is decoded and content ends up empty.
    val languages: List<String> = try {
        gson.fromJson(content["languages"], object : TypeToken<ArrayList<String>>() {}.type)
    }catch (_: Exception) {
        emptyList()
    }
    languages.forEach { lang ->
        val langObj = try {
            gson.fromJson(content[lang], LeaderboardContentDto::class.java)
        } catch (_: Exception) {
            null
        }
        // A language whose entry fails to parse is skipped, so contentMap holds only languages
        // that decoded.
        langObj?.let {
            contentMap[lang] = it.toDomainModel()
        }
    }
    return Selection(
        id = id,
        name = name,
        content = contentMap,
        paymentOptions = paymentOptions?.map { it.toDomainModel() } ?: emptyList(),
        paymentRequired = paymentRequired ?: false
    )
}

internal fun LeaderboardContentDto.toDomainModel(): LeaderboardContent {
    return LeaderboardContent(
        title = this.title,
        banner = banner?.toDomainModel()
    )
}

internal fun BannerContentDto.toDomainModel(): UserLink {
    return UserLink(
        text = text,
        imageUrl = imageUrl,
        imageAltText = imageAltText,
        linkUrl = linkTarget,
    )
}

@SuppressLint("SimpleDateFormat")
internal fun PaymentOptionDto.toDomainModel(): PaymentOption {
    // A timestamp containing '.' is parsed with fractional seconds, otherwise without, e.g.
    // "2020-01-01T10:00:00Z"; the 'Z' is a literal, so the parse is set to UTC.
    val availableUntil = availableUntil?.let {
        if(it.contains('.')) {
            // The fraction is first cut to three digits because SimpleDateFormat reads S as a
            // millisecond count: "…00.123456Z" would otherwise add 123456 ms, about two minutes.
            SimpleDateFormat(DATE_AND_TIME_FORMAT, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(toMillisFraction(it))?.time
        } else {
            SimpleDateFormat(SHORT_DATE_AND_TIME_FORMAT, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)?.time
        }
    }
    return PaymentOption(
        type = if (currency == "TWITCH_BITS") PaymentType.TWITCH else PaymentType.UNKNOWN,
        cost = cost ?: 0,
        availableUntil = availableUntil
    )
}

private const val DATE_AND_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'"
private const val SHORT_DATE_AND_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

/**
 * Rewrites the fraction after the first '.' to exactly three digits, cutting or right-padding with
 * zeros: ".5Z" becomes ".500Z", ".123456789Z" becomes ".123Z".
 */
private fun toMillisFraction(timestamp: String): String {
    val dot = timestamp.indexOf('.')
    // Without a 'Z' after the dot, the fraction runs to the end of the string.
    val end = timestamp.indexOf('Z', dot).let { if (it < 0) timestamp.length else it }
    val fraction = timestamp.substring(dot + 1, end).take(3).padEnd(3, '0')
    return timestamp.substring(0, dot + 1) + fraction + timestamp.substring(end)
}
