/*
 * Fetches a channel's timetable for a date. Network failures and HTTP error responses become null,
 * while other exceptions still propagate.
 */
package repository

import java.io.IOException
import javax.inject.Inject
import lu.elletec.newmedia.rtl.models.tv.TvGuide
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService
import retrofit2.HttpException

/**
 * The TV guide of a channel on a date; null when it can't be had, so that the video plays without it.
 */
class TvGuideRepository @Inject constructor(private val api: TvGuideApiService) {

    /**
     * IOException covers transport failures, and HttpException covers non-success HTTP responses
     * from Retrofit.
     */
    suspend fun getTimetable(channel: Int, date: String): TvGuide? = try {
        api.getTimetable(channel, date)
    } catch (e: IOException) {
        null
    } catch (e: HttpException) {
        null
    }
}
