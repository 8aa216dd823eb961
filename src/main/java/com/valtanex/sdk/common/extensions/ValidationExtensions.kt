package com.valtanex.sdk.common.extensions

import android.util.Patterns

/** Whether this is an e-mail address the sign-in can send a passcode to. */
fun String.isValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
