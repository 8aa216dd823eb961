/*
 * Context extensions for copying to the clipboard, converting dp to pixels, walking ContextWrapper
 * chains to reach an activity or its fragment manager, and looking up resources. The string
 * lookups ignore the receiver and resolve a StringResHelper from the SDK's Koin component on every
 * call, so that component must be started before they run.
 */
package com.valtanex.sdk.common.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.common.resources.StringResHelper

internal fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is always "Invite Code", whatever text is copied.
    val clip = ClipData.newPlainText("Invite Code", text)
    clipboard.setPrimaryClip(clip)
}
internal fun Context.dpToPx(dp: Int): Int {
    // The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25, which is returned
    // as 26.
    return (dp * resources.displayMetrics.density).toInt()
}

/**
 * Null when the context is neither an AppCompatActivity nor a ContextWrapper; for a ContextWrapper the lookup continues
 * with baseContext.
 */
internal val Context.fragmentManager: FragmentManager?
    get() {
        var fm: FragmentManager? = null

        // The AppCompatActivity test must come first, because an activity is itself a
        // ContextWrapper and would otherwise be unwrapped past its own manager.
        if (this is AppCompatActivity) fm = supportFragmentManager
        else if (this is ContextWrapper) fm = baseContext.fragmentManager

        return fm
    }

/**
 * tailrec turns the unwrapping into a loop, so long wrapper chains do not grow the stack; a chain
 * that ends in a non-wrapper yields null.
 */
internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

internal fun Context.getDimensionPixelSize2(@DimenRes id: Int): Int {
    return resources.getDimensionPixelSize(id)
}

internal fun Context.getString2(@StringRes id: Int): String {
    val strRes = KoinSDKComponent.getComponent().koin.get<StringResHelper>()
    return strRes.getString(id)
}

internal fun Context.getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String {
    val strRes = KoinSDKComponent.getComponent().koin.get<StringResHelper>()
    return strRes.getString(id, *formatArgs)
}
