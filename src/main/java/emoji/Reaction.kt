/*
 * Holds one viewer reaction; imageUrl returns url itself, so both read the same, possibly null,
 * value.
 */
package emoji

/**
 * One reaction a viewer can send: its id and the image shown for it.
 */
data class Reaction(
    val id: String,
    val url: String?,
    val name: String = "",
    val isSelected: Boolean = false,
) {
    val imageUrl: String? get() = url
}
