/*
 * Describes a confirmation prompt: title texts, three button labels, an optional icon and a
 * destination.
 */
package com.valtanex.sdk.ui.component

interface Confirmation {
    val title: String
    val subTitle: String
    val description: String
    val positiveButtonText: String
    val neutralButtonText: String
    val negativeButtonText: String
    val iconType: IconType?
    val destination: Destination
}
