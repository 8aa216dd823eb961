package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.models.tv.TvGuide
import lu.elletec.newmedia.rtl.repositories.TvGuideApiService

class TvGuideRepository @Inject constructor(private val api: TvGuideApiService) {

    suspend fun getTimetable(channel: Int, date: String): TvGuide = api.getTimetable(channel, date)
}
