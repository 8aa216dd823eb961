/*
 * Converts network buff models into compiled buff objects: API responses, the welcome-buff config
 * and stream-winner socket events. The public BuffResponse.transform dispatches on the response
 * subtype. Announcements are always built, while voteable responses go through transformVoteable,
 * which picks a question, rating or slider builder from lifecycle and answer interface, or yields
 * null. Every builder assembles the same three parts: DefaultBuffAttributes, BuffMetadata and a
 * type-specific content. Answers are mapped by private helpers that attach per-answer vote counts
 * from an optional engagement.
 */
package com.valtanex.sdk.data.api.models.util

import com.valtanex.sdk.data.api.models.buff.AnnouncementBuffResponse
import com.valtanex.sdk.data.api.models.buff.BuffResponse
import com.valtanex.sdk.data.api.models.buff.VoteableBuffResponse
import com.valtanex.sdk.data.api.models.config.WelcomeBuff
import com.valtanex.sdk.data.api.models.config.WelcomeBuffAnswer
import com.valtanex.sdk.data.api.models.socket.BuffSocket
import com.valtanex.sdk.data.api.models.socket.SocketPayloadStreamWinner
import com.valtanex.sdk.data.api.models.voteable.AnswerInterface
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.Lifecycle
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableAnswer
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.models.buffs.AnnouncementContent
import com.valtanex.sdk.models.buffs.BuffAnswerContent
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffType
import com.valtanex.sdk.models.buffs.DefaultBuffAttributes
import com.valtanex.sdk.models.buffs.QuestionContent
import com.valtanex.sdk.models.buffs.RatingContent
import com.valtanex.sdk.models.buffs.SliderContent
import com.valtanex.sdk.models.buffs.StreamWinnerContent
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.buffs.data.QuestionBuffCompiled
import com.valtanex.sdk.ui.buffs.data.RatingBuffCompiled
import com.valtanex.sdk.ui.buffs.data.SliderBuffCompiled
import com.valtanex.sdk.ui.buffs.data.StreamWinnerBuffCompiled

import java.util.UUID

/**
 * For voteable responses buffStatus must be supplied, or the result is null. Announcements ignore
 * buffStatus, engagement and vote, and use only isVod.
 */
fun BuffResponse.transform(
    buffStatus: BuffStatus? = null,
    engagement: VoteableEngagementResponse? = null,
    vote: VoteResponse? = null,
    isVod: Boolean = false
): BuffCompiled<*, *, *, *>? = when (this) {
    is AnnouncementBuffResponse -> this.transformAnnouncement(isVod)
    is VoteableBuffResponse -> this.transformVoteable(buffStatus, engagement, vote, isVod)
}

/**
 * Builds a quiz question from welcome config with status fixed to QUESTION. Answers are mapped
 * without engagement, so each vote count is 0. An answer lacking an id gets a random UUID, so ids
 * differ between calls.
 */
fun WelcomeBuff.transform(gameId: String): QuestionBuffCompiled {
    // All four duration slots take displayDurationSeconds, so a value of 10 gives 10, 10, 10, 10,
    // and the layout is fixed to horizontal.
    val attributes = DefaultBuffAttributes(this.displayDurationSeconds, this.displayDurationSeconds, this.displayDurationSeconds, this.displayDurationSeconds,
        null, null, null, null, true, true, null, null, null, Layout.HORIZONTAL)
    val metadata = BuffMetadata(gameId, this.welcomeBuffId, BuffStatus.QUESTION, BuffType.QUIZ, 0, false, true)
    val content = QuestionContent(
        null,
        null,
        this.answers.map { it.transform(null) },
        null,
        this.displayDurationSeconds,
        null,
        listOf(),
        this.author.localisations,
        this.question.localisations
    )
    return QuestionBuffCompiled(attributes, metadata, content)
}

/**
 * Stream-winner buffs use fixed 15-second durations. The event's eventAt goes in the slot that
 * other builders fill with opensAt, and the content carries only the leaderboard id with empty
 * lists.
 */
fun BuffSocket<SocketPayloadStreamWinner>.transform(): StreamWinnerBuffCompiled {
    val attributes = DefaultBuffAttributes(15, 15, 15, 15, null, this.eventAt, null, null, true, true, null, null, null, Layout.HORIZONTAL)
    val metadata = BuffMetadata(this.body.gameId, this.body.buffId, BuffStatus.STREAM_WINNER_ANNOUNCEMENT, BuffType.STREAM_WINNER_ANNOUNCEMENT, 0, false)
    val content = StreamWinnerContent(
        15,
        null,
        listOf(),
        listOf(),
        listOf(),
        this.body.leaderboardId
    )
    return StreamWinnerBuffCompiled(attributes, metadata, content)
}

/**
 * The vote count comes from the first perAnswer entry whose answerID equals this answer's id. A
 * null engagement, a null perAnswer or no match all give 0. For example, perAnswer [{A,12},{B,3}]
 * with id B gives 3.
 */
private fun VoteableAnswer.transform(engagement: VoteableEngagementResponse?): BuffAnswerContent {
    val engagementPerAnswer = engagement?.perAnswer?.firstOrNull { it.answerID == this.id }
    return BuffAnswerContent(
        this.id,
        this.localisations,
        this.points,
        this.correct,
        engagementPerAnswer?.votesCounted ?: 0,
        null,
        null
    )
}

/**
 * The lookup compares against the answer's own id before the UUID fallback is applied. The only
 * caller in this file passes null engagement, so the count here is always 0.
 */
private fun WelcomeBuffAnswer.transform(engagement: VoteableEngagementResponse?): BuffAnswerContent {
    val engagementPerAnswer = engagement?.perAnswer?.firstOrNull { it.answerID == this.id }
    return BuffAnswerContent(
        this.id ?: UUID.randomUUID().toString(),
        this.localisations,
        this.points,
        this.correct,
        engagementPerAnswer?.votesCounted ?: 0,
        null,
        null
    )
}

/**
 * Thin wrapper so the public dispatcher has one entry per response subtype.
 */
private fun AnnouncementBuffResponse.transformAnnouncement(isVod: Boolean): AnnouncementBuffCompiled =
    this.buildAnnouncementBuff(isVod)

/**
 * A null status stops everything here and returns null. The lambda captures status, engagement,
 * vote and isVod, so each question branch only chooses the BuffType. Unspecified lifecycle or
 * answer interface values also produce null.
 */
private fun VoteableBuffResponse.transformVoteable(voteableStatus: BuffStatus?, engagement: VoteableEngagementResponse?, vote: VoteResponse?, isVod: Boolean): BuffCompiled<*, *, *, *>? {
    if (voteableStatus == null) return null
    val buildQuestion = { buffType: BuffType ->
        buildQuestionBuff(voteableStatus, buffType, engagement, vote, isVod)
    }
    return when (lifecycle) {
        Lifecycle.UNSPECIFIED -> null
        Lifecycle.POLL -> when (answerInterface) {
            AnswerInterface.UNSPECIFIED -> null
            AnswerInterface.PICK_ONE -> buildQuestion(BuffType.POLL) // buffs with this type would be transformed to question content
            AnswerInterface.STAR_SELECT -> buildRatingBuff(voteableStatus, engagement, vote, isVod)
            AnswerInterface.DISCRETE_SLIDER -> buildSliderBuff(voteableStatus, engagement, vote, isVod)
        }
        Lifecycle.QUIZ -> buildQuestion(BuffType.QUIZ)
        Lifecycle.PREDICTION -> buildQuestion(BuffType.PREDICTION)
        // Popular votes are compiled only in the QUESTION and ANSWER_REPORT states. For example,
        // EXPIRED_REPORT returns null.
        Lifecycle.POPULAR_VOTE -> when (voteableStatus) {
            BuffStatus.QUESTION, BuffStatus.ANSWER_REPORT -> buildQuestion(BuffType.POPULAR_VOTE)
            else -> null
        }
    }
}

private fun VoteableBuffResponse.buildQuestionBuff(voteableStatus: BuffStatus, buffType: BuffType, engagement: VoteableEngagementResponse?, vote: VoteResponse?, isVod: Boolean): QuestionBuffCompiled {
    // The first two slots both take voteDurationSeconds. The ninth argument is true only while the
    // status is QUESTION.
    val default = DefaultBuffAttributes(this.voteDurationSeconds, this.voteDurationSeconds,
        this.summaryDurationSeconds, this.resultsDurationSeconds, this.closesAt, this.opensAt, this.participationPoints, this.resolvesAt,
        voteableStatus == BuffStatus.QUESTION, true, this.openedAtSeconds, this.closedAtSeconds, this.resolvedAtSeconds, this.layout
    )
    val attributes = default
    // The status passed in and the chosen type are recorded here, with a counter value of 0.
    val metadata = BuffMetadata(this.gameId, this.buffId, voteableStatus, buffType, 0, isVod)
    val content = QuestionContent(
        engagement,
        vote,
        this.answers.map { it.transform(engagement) },
        vote?.answerID,
        when(voteableStatus) {
            // The timer length depends on status. ANSWER_REPORT adds summary and results, so 5 and
            // 10 give 15. EXPIRED_REPORT uses summary alone, and every other status uses
            // voteDurationSeconds.
            BuffStatus.ANSWER_REPORT -> this.summaryDurationSeconds + this.resultsDurationSeconds
            BuffStatus.EXPIRED_REPORT -> this.summaryDurationSeconds
            else -> this.voteDurationSeconds
        },
        null,
        this.sponsor?.localisations,
        this.author.localisations,
        this.question.localisations
    )
    return QuestionBuffCompiled(attributes, metadata, content)
}

private fun VoteableBuffResponse.buildRatingBuff(voteableStatus: BuffStatus, engagement: VoteableEngagementResponse?, vote: VoteResponse?, isVod: Boolean): RatingBuffCompiled {
    // Attributes are built exactly as for questions, so rating and question buffs share the same
    // timing and QUESTION-only flag.
    val default = DefaultBuffAttributes(this.voteDurationSeconds, this.voteDurationSeconds,
        this.summaryDurationSeconds, this.resultsDurationSeconds, this.closesAt, this.opensAt, this.participationPoints, this.resolvesAt,
        voteableStatus == BuffStatus.QUESTION, true, this.openedAtSeconds, this.closedAtSeconds, this.resolvedAtSeconds, this.layout
    )
    val attributes = default
    // Rating differs from question in its fixed STAR_RATING type and content without a
    // selected-answer field.
    val metadata = BuffMetadata(this.gameId, this.buffId, voteableStatus, BuffType.STAR_RATING, 0, isVod)
    val content = RatingContent(
        engagement,
        vote,
        this.answers.map { it.transform(engagement) },
        when(voteableStatus) {
            // Same status-to-duration rule as questions: ANSWER_REPORT gives summary plus results,
            // and EXPIRED_REPORT gives summary only.
            BuffStatus.ANSWER_REPORT -> this.summaryDurationSeconds + this.resultsDurationSeconds
            BuffStatus.EXPIRED_REPORT -> this.summaryDurationSeconds
            else -> this.voteDurationSeconds
        },
        null,
        this.sponsor?.localisations,
        this.author.localisations,
        this.question.localisations
    )
    return RatingBuffCompiled(attributes, metadata, content)
}

private fun VoteableBuffResponse.buildSliderBuff(voteableStatus: BuffStatus, engagement: VoteableEngagementResponse?, vote: VoteResponse?, isVod: Boolean): SliderBuffCompiled {
    // Attributes are built exactly as for questions and ratings.
    val default = DefaultBuffAttributes(this.voteDurationSeconds, this.voteDurationSeconds,
        this.summaryDurationSeconds, this.resultsDurationSeconds, this.closesAt, this.opensAt, this.participationPoints, this.resolvesAt,
        voteableStatus == BuffStatus.QUESTION, true, this.openedAtSeconds, this.closedAtSeconds, this.resolvedAtSeconds, this.layout
    )
    val attributes = default
    // Slider buffs use the fixed SLIDER type. Content mirrors rating content, with answers still
    // carrying engagement vote counts.
    val metadata = BuffMetadata(this.gameId, this.buffId, voteableStatus, BuffType.SLIDER, 0, isVod)
    val content = SliderContent(
        engagement,
        vote,
        this.answers.map { it.transform(engagement) },
        when(voteableStatus) {
            // Same status-to-duration rule as questions and ratings.
            BuffStatus.ANSWER_REPORT -> this.summaryDurationSeconds + this.resultsDurationSeconds
            BuffStatus.EXPIRED_REPORT -> this.summaryDurationSeconds
            else -> this.voteDurationSeconds
        },
        null,
        this.sponsor?.localisations,
        this.author.localisations,
        this.question.localisations
    )
    return SliderBuffCompiled(attributes, metadata, content)
}

private fun AnnouncementBuffResponse.buildAnnouncementBuff(isVod: Boolean): AnnouncementBuffCompiled {
    // Announcements set only the opening times, opensAt and openedAtSeconds; close and resolve
    // slots are null. All four durations use displayDurationSeconds.
    val attributes = DefaultBuffAttributes(this.displayDurationSeconds, this.displayDurationSeconds, this.displayDurationSeconds, this.displayDurationSeconds,
        null, this.opensAt, null, null, true, true, this.openedAtSeconds, null, null, Layout.HORIZONTAL)
    // Status and type are both ANNOUNCEMENT regardless of any status the caller holds.
    val metadata = BuffMetadata(this.gameId, this.buffId, BuffStatus.ANNOUNCEMENT, BuffType.ANNOUNCEMENT, 0, isVod)
    // The announcement body comes from content localisations, alongside the sponsor's (nullable)
    // and author's localisations.
    val content = AnnouncementContent(
        this.displayDurationSeconds,
        null,
        this.sponsor?.localisations,
        this.author.localisations,
        this.content.localisations
    )
    return AnnouncementBuffCompiled(attributes, metadata, content)
}
