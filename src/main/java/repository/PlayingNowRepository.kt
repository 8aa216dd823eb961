/*
 * Fetches what is on air on a channel from the API service, passing the channel through unchanged,
 * null included.
 */
package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.repositories.ApiService
import onair.OnAir

/**
 * Radio livestreams and what is on air on a channel.
 */
class PlayingNowRepository @Inject constructor(val api: ApiService) {

    suspend fun getOnAir(channel: String?): OnAir = api.getOnAir(channel)
}
