/*
 * Fetches the TV guide for a numeric channel and a date string, with both values inserted as path
 * segments.
 */
package lu.elletec.newmedia.rtl.repositories

import lu.elletec.newmedia.rtl.models.tv.TvGuide

import retrofit2.http.GET
import retrofit2.http.Path

interface TvGuideApiService {

    @GET("grille/tele/{channel}/{date}")
    suspend fun getTimetable(
        @Path("channel") channel: Int,
        @Path("date") date: String
    ): TvGuide
}
