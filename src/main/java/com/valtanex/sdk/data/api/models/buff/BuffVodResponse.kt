/*
 * Turns a buff response into VOD timeline entries, one BuffVod per relevant timestamp.
 * generateVodBuffs switches on the sealed subtype. Announcements give at most one entry, while
 * voteable buffs can give a question, an answer report and an expired report. The same vote is
 * passed into every entry.
 */
package com.valtanex.sdk.data.api.models.buff

import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffVod
import kotlin.math.abs

/**
 * Announcements produce at most one ANNOUNCEMENT entry, at openedAtSeconds; none when it is null.
 * Not being a QUESTION, it costs no stats or vote request.
 */
private fun AnnouncementBuffResponse.announcementVodBuffs(vote: VoteResponse?): List<BuffVod> {

    return buildList {
        if (openedAtSeconds != null) {
            add(
                BuffVod(
                    buffId,
                    openedAtSeconds,
                    BuffStatus.ANNOUNCEMENT,
                    localisations,
                    vote
                )
            )
        }
    }
}

/**
 * Entries are added in the fixed order question, answer report, expired report, and are not sorted
 * by time.
 */
private fun VoteableBuffResponse.voteableVodBuffs(vote: VoteResponse?): List<BuffVod> {

    return buildList {
        if (openedAtSeconds != null) {
            add(
                BuffVod(
                    buffId,
                    openedAtSeconds,
                    BuffStatus.QUESTION,
                    localisations,
                    vote
                )
            )
        }
        resolvedAtSeconds?.let {
            add(
                BuffVod(
                    buffId,
                    it,
                    BuffStatus.ANSWER_REPORT,
                    localisations,
                    vote
                )
            )
        }

        closedAtSeconds?.let {
            // The expired report is skipped only when both times exist and differ by at most one
            // second. Resolved 100 with closed 101 adds none, while resolved 100 with closed 102
            // adds one.
            if (resolvedAtSeconds == null || abs(resolvedAtSeconds - it) > 1) {
                // No expired report when the buff was resolved within a second of closing
                add(
                    BuffVod(
                        buffId,
                        it,
                        BuffStatus.EXPIRED_REPORT,
                        localisations,
                        vote
                    )
                )
            }
        }
    }
}

/**
 * Public entry point whose when covers the sealed interface with no else, so a new subtype needs
 * its own branch here.
 */
fun BuffResponse.generateVodBuffs(vote: VoteResponse?): List<BuffVod> {
    return when (this) {
        is AnnouncementBuffResponse -> announcementVodBuffs(vote)
        is VoteableBuffResponse -> voteableVodBuffs(vote)
    }
}
