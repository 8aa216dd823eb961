/*
 * Exception type with an optional message and cause, both defaulting to null.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

class ForbiddenException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
