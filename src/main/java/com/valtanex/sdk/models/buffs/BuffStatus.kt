package com.valtanex.sdk.models.buffs

enum class BuffStatus(val statusCode: Int) {
    /**
     * A new Buff Question can be answered by the user
     */
    QUESTION(2),
    /**
     * The default Answers for a Buff Question has become stale. No user's answers can be counted anymore.
     */
    EXPIRED_REPORT(3),
    /**
     * The default Answers for a Buff Question have been updated with some correct answers. User's answers can still be counted
     * and may be marked as right or wrong.
     */
    ANSWER_REPORT(4),

    /**
     * A new Announcement has been created.
     */
    ANNOUNCEMENT(5),
    /**
     * A new Stream Winner announcement has been created.
     */
    STREAM_WINNER_ANNOUNCEMENT(6);

    companion object {
        /**
         * Codes must stay unique; associateBy keeps the last entry for a duplicate code.
         */
        private val map = values().associateBy { it.statusCode }
        /**
         * Returns null for an unknown code, so callers must handle a missing status.
         */
        fun fromCode(statusCode: Int) = map[statusCode]
    }
}
