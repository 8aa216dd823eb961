/*
 * Implements the (Bitmap?) -> Unit function type, so a card can take it directly as its onBitmap
 * callback. Each call forwards the bitmap, null included, with the share string from AppResources
 * to the optional host callback.
 */
package com.valtanex.sdk.ui.compose.buff

import android.content.Context
import android.graphics.Bitmap
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.common.extensions.getString2

/**
 * Share callback that pairs a ready bitmap, possibly null, with the localized "let's buff now"
 * share text.
 */
internal class ShareLetsBuffNowHandler(
    private val onBitmapShared: ((Bitmap?, String) -> Unit)?,
    private val context: Context
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        onBitmapReady(bitmap)
    }

    private fun onBitmapReady(bitmap: Bitmap?) {
        // When onBitmapShared is null, nothing happens and the string is not resolved.
        onBitmapShared?.invoke(bitmap, context.getString2(AppResources.StringRes.socialShare_letsBuffNow))
    }
}
