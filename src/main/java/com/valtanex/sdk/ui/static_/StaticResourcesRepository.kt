/*
 * Suspending source of HTML text for a URL, which may yield null.
 */
package com.valtanex.sdk.ui.static_

internal interface StaticResourcesRepository {
    suspend fun getHTML(sourceURL: String): String?
}
