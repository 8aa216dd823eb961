/*
 * Declares the app's main Retrofit endpoints. Each suspend function maps to a path relative to the
 * Retrofit base URL, and its response body is converted into the declared return type. The GET
 * calls fetch startup data, category lists, radio livestreams, on-air info and galleries. The POST
 * calls send feedback and mobile reports as JSON bodies. Callers must run these from a coroutine,
 * and a non-2xx response makes Retrofit throw instead of returning a value.
 */
package lu.elletec.newmedia.rtl.repositories

import lu.elletec.newmedia.rtl.data.startup.StartupData
import lu.elletec.newmedia.rtl.models.radio.Livestream
import lu.elletec.newmedia.rtl.ui.feedback.Feedback
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackCategory
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackPayload
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReport
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReporterCategory
import lu.elletec.newmedia.rtl.ui.mobilereporter.MobileReportResponse
import lu.elletec.newmedia.rtl.ui.settings.PushCategory

import onair.OnAir

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both getGalleryById overloads hit the same path, and the second one only adds a label query
 * parameter, for example galleries/42?label=x.
 */
interface ApiService {

    /**
     * Get startup content
     */
    @GET("startup")
    suspend fun getStartup(): StartupData

    /**
     * Get mobile reporter categories
     */
    @GET("mobilereporter/categories")
    suspend fun getMobileReporterCategories(): List<MobileReporterCategory>

    /**
     * Get feedback categories
     */
    @GET("feedback/categories")
    suspend fun getFeedbackCategories(): List<FeedbackCategory>

    /**
     * Get push categories
     */
    @GET("push/categories")
    suspend fun getPushCategories(): List<PushCategory>

    /**
     * Get radio livestreams
     */
    @GET("radio/livestreams")
    suspend fun getRadioLivestreams(): List<Livestream>

    /**
     * Retrofit percent-encodes the channel into the path, so a channel of abc gives
     * radio/abc/on-air. A null channel makes Retrofit throw before any request is sent.
     */
    @GET("radio/{channel}/on-air")
    suspend fun getOnAir(@Path("channel") channel: String?): OnAir

    /**
     * Send user feedback
     */
    @POST("feedback")
    suspend fun sendFeedback(
        @Body feedback: Feedback
    ): FeedbackPayload

    /**
     * Send mobile reporter submission
     */
    @POST("mobilereporter")
    suspend fun sendMobileReport(
        @Body mobileReport: MobileReport
    ): MobileReportResponse

    /**
     * Get gallery by id
     */
    @GET("galleries/{id}")
    suspend fun getGalleryById(
        @Path("id") id: String
    ): Gallery

    /**
     * Get gallery by id and label
     */
    @GET("galleries/{id}")
    suspend fun getGalleryById(
        @Path("id") id: String,
        @Query("label") label: String
    ): Gallery
}
