/*
 * Formats a pattern in the given locale, passing only the first args_count arguments.
 */
package localization

import java.util.Locale

object StringFormatter {

    fun format(args: Array<out Any?>, args_count: Int, locale: Locale, format: String): String {
        return String.format(locale, format, *args.copyOf(args_count))
    }
}
