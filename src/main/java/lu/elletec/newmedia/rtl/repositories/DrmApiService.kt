/*
 * Fetches a DRM token for one content id, returned as a string body.
 */
package lu.elletec.newmedia.rtl.repositories

import retrofit2.http.GET
import retrofit2.http.Path

interface DrmApiService {

    @GET("drm/argus/{content_id}")
    suspend fun getToken(
        @Path("content_id") contentId: String
    ): String
}
