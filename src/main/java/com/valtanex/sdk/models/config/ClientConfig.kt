/*
 * Groups TV, SDK and sign-up settings, each nullable and possibly absent.
 */
package com.valtanex.sdk.models.config

data class ClientConfig(
    val tvConfig: TvConfig?,
    val sdkConfig: SdkConfig?,
    val signUpConfig: SignUpConfig?
)
