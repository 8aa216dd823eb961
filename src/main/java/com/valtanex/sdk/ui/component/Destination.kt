/*
 * Lists the destinations a confirmation can name; NONE means no destination.
 */
package com.valtanex.sdk.ui.component

enum class Destination {
    NONE,
    JOIN_GROUP
}
