package selection

import model.Selection
import java.util.Locale

/**
 * Rules the leaderboard screens apply to a leaderboard selection.
 */
object SelectionUtils {

    /**
     * A leaderboard that has to be paid for (VIP) is drawn in the guest colours.
     */
    fun isGuest(selection: Selection): Boolean = selection.paymentRequired

    /**
     * The title in the device language, else the first title the leaderboard has; null when it
     * has none.
     */
    fun localizedTitle(selection: Selection): String? =
        selection.content[Locale.getDefault().language]?.title
            ?: selection.content.values.firstNotNullOfOrNull { it.title }
}
