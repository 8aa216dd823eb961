/*
 * Contract for looking up localized strings by integer id, optionally with format arguments.
 */
package com.valtanex.sdk.common.resources

interface StringResHelper {

    fun getString(id: Int): String

    fun getString(id: Int, vararg formatArgs: Any?): String
}
