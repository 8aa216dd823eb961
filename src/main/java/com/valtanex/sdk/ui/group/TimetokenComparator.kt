/*
 * Comparator for sorting chat message items by timetoken.
 */
package com.valtanex.sdk.ui.group

import com.pubnub.components.chat.ui.component.message.MessageUi
import kotlin.comparisons.compareValues
import java.util.Comparator

// Orders by timetoken, newest first; items without data count as -1.
class TimetokenComparator<T> : Comparator<T & Any> {
    override fun compare(
        o1: T & Any,
        o2: T & Any,
    ): Int {
        // Operands are swapped, so compare(5, 9) computes compareValues(9, 5), which is positive,
        // putting 9 ahead of 5.
        val firstID = if (o2 is MessageUi.Data) o2.timetoken else -1L
        val secondID = if (o1 is MessageUi.Data) o1.timetoken else -1L
        return compareValues(firstID, secondID)
    }
}
