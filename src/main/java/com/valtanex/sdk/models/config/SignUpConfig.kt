/*
 * Bundles two optional link strings with the per-language sign-up messages.
 */
package com.valtanex.sdk.models.config

data class SignUpConfig(
           val termsOfServiceUrl: String?,
           val privacyPolicyUrl: String?,
           val signUpMessages: SignUpMessages
           )
