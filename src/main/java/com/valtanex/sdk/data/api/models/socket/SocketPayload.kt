/*
 * Fields every socket payload exposes: buff id, game id and localisations.
 */
package com.valtanex.sdk.data.api.models.socket

interface SocketPayload {
    val buffId: String
    val gameId: String
    val localisations: List<String>
}
