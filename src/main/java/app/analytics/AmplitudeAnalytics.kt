/*
 * Sends SDK analytics to Amplitude. The init block starts the shared Amplitude instance and
 * records an sdkVersion user property; the setters record client and stream groups; the tracking
 * methods log events or increment user properties. Client and stream ID are cached in fields so
 * checkSession can re-apply them after it clears user properties when Amplitude reports a new
 * session ID. The last session ID seen is kept in private shared preferences, so the comparison
 * survives restarts. track, add, trackAnnouncement and trackBuff each call checkSession before
 * sending.
 */
package app.analytics

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import logging.AppLog
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.nullIfEmpty
import com.valtanex.sdk.data.api.models.util.resolve
import com.valtanex.sdk.models.buffs.Sponsor
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import org.json.JSONObject

class AmplitudeAnalytics(application: Application) : Analytics {

    /**
     * Compares Amplitude's current session ID with the stored one, whose default of 0 makes the
     * first call after install differ unless the session ID is 0. On a change it clears user
     * properties and replays the cached client and stream groups, which would otherwise stay unset
     * until their setters run again. It then stores the new ID so the reset happens once per
     * session.
     */
    fun checkSession() {
        val sessionID = Amplitude.getInstance().getSessionId()
        if(sessionID != preferences.getLong(SESSION_ID_KEY, 0)){
            AppLog.i("Amplitude: clearUserProperties")
            Amplitude.getInstance(null).clearUserProperties()
            client?.let(::setClient)
            streamID?.let(::setStreamID)
            preferences.edit {
                putLong(SESSION_ID_KEY, sessionID)
            }
        }
    }

    /**
     * Stores only the last session ID seen by checkSession, under SESSION_ID_KEY.
     */
    private val preferences = application.getSharedPreferences("co.valtanex.analytics_servive", Context.MODE_PRIVATE)
    init {
        val identify = Identify()
        identify.set("sdkVersion", "4.6.0")
        // Initializes the shared instance, turns on foreground tracking and sends the sdkVersion
        // user property in one chained call.
        Amplitude.getInstance().initialize(application, "YOUR_AMPLITUDE_API_KEY").enableForegroundTracking(application)
            .identify(identify)
    }

    /**
     * Last values passed to setClient and setStreamID, kept so checkSession can re-apply them as
     * groups; null until those setters are called.
     */
    private var client: String? = null
    private var streamID: String? = null

    override fun setClient(clientAccount: String) {
        AppLog.i("Amplitude: setClientAccount $clientAccount")
        client = clientAccount
        Amplitude.getInstance().setGroup("client", clientAccount)
    }

    override fun setStreamID(id: String) {
        AppLog.i("Amplitude: setStreamID $id")
        streamID = id
        Amplitude.getInstance().setGroup("streamID", id)
    }

    override fun setUserId(id: String, isPassportUser: Boolean) {
        AppLog.i("Amplitude: setUserId $id $isPassportUser")
        Amplitude.getInstance().setUserId(id)
        // Records whether the user is a passport user as a user property; unlike the tracking
        // methods, this path does not call checkSession.
        val identify = Identify().set("passportUser", isPassportUser)
        Amplitude.getInstance(null).identify(identify)
    }

    override fun track(eventName: String, param: EventParam?) {
        checkSession()
        AppLog.i("Amplitude: track $eventName $param")
        // With a param, the event properties form a one-key object, e.g. EventParam("screen",
        // "home") becomes {"screen":"home"}.
        Amplitude.getInstance().logEvent(eventName, param?.toJsonObject())
    }

    override fun add(property: String) {
        AppLog.i("Amplitude: Add property $property")
        checkSession()
        // Increments the named user property by 1 on each call, so it works as a counter.
        val identify = Identify().add(property, 1)
        Amplitude.getInstance().identify(identify)
    }

    /**
     * Sends a prepared payload without checking the session; trackAnnouncement and trackBuff call
     * checkSession before building it.
     */
    private fun trackEvent(eventName: String, payload: JSONObject?) {
        AppLog.i("Amplitude: trackEventWithParams $eventName payload:$payload")
        Amplitude.getInstance().logEvent(eventName, payload)

    }

    override fun trackAnnouncement(
        buff: BuffCompiled<*, *, *, *>,
        dismissed: Boolean,
        linkClicked: Boolean,
        duration: Long
    ) {
        checkSession()
        // Unchecked cast: any buff that is not an AnnouncementBuffCompiled throws
        // ClassCastException here.
        val announcement = buff as AnnouncementBuffCompiled

        val compiled = announcement.compiled
        // The sponsor is resolved only when the compiled announcement has a language; otherwise
        // sponsored is false and sponsored.link.Clicked is false.
        val sponsoredBy = compiled?.language?.let { language ->
            announcement.content
                .sponsor
                .nullIfEmpty()
                ?.resolve<Sponsor>(language)
        }
        // org.json's put removes a key whose value is null, so link.URL and sponsored.link.URL are
        // left out when there is no link target.
        val payload = JSONObject().apply {
            put("id", announcement.metadata.buffId)
            put("link.URL", compiled?.question?.linkTarget)
            put("link.Clicked", linkClicked)
            put("dismiss", dismissed)
            put("sponsored", sponsoredBy != null)
            put("sponsored.link.URL", sponsoredBy?.linkTarget)
            put("sponsored.link.Clicked", sponsoredBy?.didClickLink == true)
            put("image.attached", compiled?.question?.imageUrl != null)
            put("duration", duration)
        }
        trackEvent("announcements.displayed", payload)
    }

    override fun trackBuff(
        buff: BuffCompiled<*, *, *, *>,
        ignored: Boolean,
        dismissed: Boolean,
        duration: Long,
        errorCode: Int?,
        isLoggedIn: Boolean,
        votedInSeconds: Int
    ) {
        checkSession()
        // Here the sponsor is resolved against the compiled label rather than a language; with no
        // label there is no sponsor.
        val sponsor = buff.compiled
            ?.label
            ?.let { label ->
                buff.content.sponsor
                    .nullIfEmpty()
                    ?.resolve<Sponsor>(label)
            }
        val payload = JSONObject().apply {
            put("id", buff.metadata.buffId)
            put("type", buff.metadata.buffType.toString().lowercase() )
            put("answers", buff.optionsCount())
            put("ignore", ignored)
            put("dismiss", dismissed)
            put("duration", duration)
            // error is added only when a code was passed.
            errorCode?.let { put("error", errorCode) }
            put("sponsored", sponsor != null)
            // Unlike the announcement payload, the empty-string fallback keeps link.URL present
            // when there is no sponsor.
            put("link.URL", sponsor?.linkTarget ?: "")
            put("link.Clicked", sponsor?.didClickLink == true)
            put("loggedIn", isLoggedIn)
            put("votedInSeconds", votedInSeconds)
        }
        trackEvent("voteables.displayed", payload)
    }

    companion object{
        const val SESSION_ID_KEY = "amplitude_sessionId"
    }
}
