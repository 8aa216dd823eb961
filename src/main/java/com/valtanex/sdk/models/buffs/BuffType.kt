/*
 * Assigns each buff type a numeric code used for lookup.
 */
package com.valtanex.sdk.models.buffs

enum class BuffType(val statusCode: Int) {
    PREDICTION(1),
    QUIZ(2),
    POLL(3),
    SLIDER(4),
    ANNOUNCEMENT(5),
    STREAM_WINNER_ANNOUNCEMENT(6),
    STAR_RATING(7),
    POPULAR_VOTE(8);

    companion object {
        private val map = values().associateBy { it.statusCode }
        /**
         * Returns null for any code without a type, e.g. 0 or 9.
         */
        fun fromCode(statusCode: Int) = map[statusCode]
    }
}
