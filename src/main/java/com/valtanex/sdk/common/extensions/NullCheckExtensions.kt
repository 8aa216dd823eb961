package com.valtanex.sdk.common.extensions

/** Returns [obj] as [T], or null when it is null or not a [T]. */
internal inline fun <reified T> castOrNull(obj: Any?): T? {
    // reified makes as? check T at runtime; generic arguments stay unchecked.
    return obj as? T
}
