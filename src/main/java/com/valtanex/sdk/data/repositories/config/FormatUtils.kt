/*
 * Applies format to the first len entries of args, padding with nulls when len exceeds the array
 * size.
 */
package com.valtanex.sdk.data.repositories.config

internal object FormatUtils {
    @JvmStatic
    fun format(args: Array<Any?>, len: Int, format: String, newFormat: String): String {
        return format.format(*args.copyOf(len))
    }
}
