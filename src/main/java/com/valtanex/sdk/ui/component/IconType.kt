/*
 * Lists the icon kinds a confirmation can name; NONE means no icon.
 */
package com.valtanex.sdk.ui.component

enum class IconType {
    NONE,
    TRIANGLE
}
