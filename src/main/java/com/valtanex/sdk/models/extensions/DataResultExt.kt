/*
 * Gives a failed result's reason: the inner error for sign-in SDK errors, otherwise the error's
 * cause.
 */
package com.valtanex.sdk.models.extensions

import com.valtanex.sdk.models.BuffError
import com.valtanex.sdk.models.CompletableDataResult

val CompletableDataResult.Failure.reason
    get() = if (error is BuffError.SignInSdkError) error.error else error.cause
