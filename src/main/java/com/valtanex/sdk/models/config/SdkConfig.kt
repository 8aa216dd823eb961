/*
 * Combines an external-links flag with per-tab feature switches for the SDK.
 */
package com.valtanex.sdk.models.config

data class SdkConfig(
    val externalLinks: Boolean,
    val features: FeaturesConfig
)
