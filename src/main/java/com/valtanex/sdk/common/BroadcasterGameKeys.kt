/*
 * Builds a key of the form broadcaster.<client name lowercased>.games.<gameId>; for example,
 * gameId "7" with client "Demo" gives broadcaster.demo.games.7, and the list form wraps that
 * single key.
 */
package com.valtanex.sdk.common

import org.koin.core.component.KoinComponent

internal class BroadcasterGameKeys : KoinComponent {

    fun buildGameIdList(gameId: String, clientName: String): List<String> {
        return listOf(buildGameKey(gameId, clientName))
    }

    fun buildGameKey(gameId: String, clientName: String): String {
        val normalizedClientName = clientName.lowercase()
        return "broadcaster.$normalizedClientName.games.$gameId"
    }
}
