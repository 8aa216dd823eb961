/*
 * Opens a URL from an Android context, either in a Custom Tab or through an ACTION_VIEW intent.
 * openUrl is the entry point: it resolves an activity, normalises the URL and picks a path.
 * Failures are logged rather than thrown.
 */
package com.valtanex.sdk.common

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.valtanex.sdk.common.extensions.findActivity
import logging.ErrorLogger

internal object UrlOpener {
    fun openInBrowser(context: Context, url: String) {
        val defaultBrowser = Intent(Intent.ACTION_VIEW)
        defaultBrowser.data = Uri.parse(url)
        // NEW_TASK lets this intent start from a context that is not an activity.
        defaultBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(defaultBrowser)
    }

    private fun openInCustomTab(context: Context, url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    /**
     * Read only when openUrl is called without withCustomTabs, because the default value is
     * computed at each call.
     */
    var customTabsEnabled = false

    fun openUrl(context: Context, url: String, withCustomTabs: Boolean = !customTabsEnabled) {
        // If the context does not resolve to an activity, nothing opens and nothing is logged.
        context.findActivity()?.let { activity ->
            try {
                val url = Uri.parse(url).normalizeScheme().toString()
                if (withCustomTabs) {
                    openInCustomTab(activity, url)
                } else {
                    openInBrowser(context, url)
                }
            } catch (e: Exception) {
                // Any exception from parsing or starting the activity is caught here and only
                // logged.
                ErrorLogger.e(e)
            }
        }
    }
}
