/*
 * Chooses a position entry by platform name, preferring TV_ANDROID in TV mode and otherwise
 * ANDROID.
 */
@file:JvmName("StreamConfigKt")

package com.valtanex.sdk.data.api.models.config

import com.valtanex.sdk.BuffSdk

val StreamConfig.positionConfig: PositionConfig?
    get() = when {
        BuffSdk.isTvMode -> {
            val tvPosition = getPositionConfigByPlatform("TV_ANDROID")
            if (tvPosition != null) tvPosition else {
                getPositionConfigByPlatform("ANDROID")
            }
        }
        else -> getPositionConfigByPlatform("ANDROID")
    }

fun StreamConfig.getPositionConfigByPlatform(platform: String): PositionConfig? {
    // Matching ignores case, so "android" finds ANDROID; it yields null when nothing matches.
    return positionConfigList.firstOrNull { it.platform.equals(platform, true) }
}
