/*
 * Forwards every Analytics call to each wrapped implementation in list order, passing the
 * arguments through unchanged. It holds no state, so session checks, caching and payload building
 * all happen in the delegates. An empty list makes every call do nothing. If a delegate throws,
 * the exception propagates and the delegates after it in the list do not receive that call.
 */
package app.analytics

import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

class CompositeAnalytics(private val analytics: List<Analytics>) : Analytics {
    override fun setClient(clientAccount: String) = analytics.forEach { it.setClient(clientAccount) }
    override fun setStreamID(id: String) = analytics.forEach { it.setStreamID(id) }
    override fun setUserId(id: String, isPassportUser: Boolean) =
        analytics.forEach { it.setUserId(id, isPassportUser) }

    override fun track(eventName: String, param: EventParam?) = analytics.forEach {
        it.track(
            eventName,
            param
        )
    }

    /**
     * The parameter is named eventName here, but each delegate receives it as the property name
     * that add increments.
     */
    override fun add(eventName: String) = analytics.forEach { it.add(eventName) }

    override fun trackAnnouncement(
        buff: BuffCompiled<*, *, *, *>,
        dismissed: Boolean,
        linkClicked: Boolean,
        duration: Long
    ) = analytics.forEach { it.trackAnnouncement(buff, dismissed, linkClicked, duration) }

    override fun trackBuff(
        buff: BuffCompiled<*, *, *, *>,
        ignored: Boolean,
        dismissed: Boolean,
        duration: Long,
        errorCode: Int?,
        isLoggedIn: Boolean,
        votedInSeconds: Int
    ) = analytics.forEach {
        it.trackBuff(
            buff,
            ignored,
            dismissed,
            duration,
            errorCode,
            isLoggedIn,
            votedInSeconds
        )
    }

}
