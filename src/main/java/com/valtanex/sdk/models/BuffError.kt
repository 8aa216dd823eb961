/*
 * Sealed set of SDK errors that extend Throwable. The sign-up and sign-in cases carry the
 * underlying failure in error, and the rest are singleton objects.
 */
package com.valtanex.sdk.models

sealed class BuffError : Throwable() {
    class SignUpUserError(val error: Throwable) : BuffError()
    class SignInUserError(val error: Throwable) : BuffError()
    class SignInSdkError(val error: Throwable) : BuffError()
    object InvalidQrError : BuffError()
    object StreamNotFound: BuffError()
    object SdkNotInitialised : BuffError()
    object UserTokenExpired : BuffError()
    object StreamFetchError : BuffError()
    object StreamParametersError : BuffError()
}
