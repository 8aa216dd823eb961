/*
 * Fetches a DRM token for a content ID from the API service, with no handling of its own.
 */
package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.repositories.DrmApiService

class DrmRepository @Inject constructor(private val api: DrmApiService) {

    suspend fun getToken(contentId: String): String = api.getToken(contentId)
}
