/*
 * Bundles a QR bitmap, its taglines and whether to show it.
 */
package com.valtanex.sdk.ui.buffs

import android.graphics.Bitmap

data class QrUiData(val show: Boolean, val qrData: Bitmap, val taglines: List<String>)
