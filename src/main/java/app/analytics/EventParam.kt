/*
 * Holds one named value to send as an event property.
 */
package app.analytics

data class EventParam(val name: String, val value: Any?)
