/*
 * Extension that shows a view by setting it VISIBLE.
 */
package com.valtanex.sdk.common.extensions

import android.view.View

internal fun View.makeVisible() {
    visibility = View.VISIBLE
}
