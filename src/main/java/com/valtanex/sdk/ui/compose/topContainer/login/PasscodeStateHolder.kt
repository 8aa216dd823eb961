/*
 * Optional success, info and error messages, an invalid flag defaulting to false, and an optional
 * drawable icon.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.annotation.DrawableRes

internal data class PasscodeStateHolder(
    val successMessage: String? = null,
    val infoMessage: String? = null,
    val errorMessage: String? = null,
    val invalid: Boolean = false,
    @DrawableRes val icon: Int? = null
)
