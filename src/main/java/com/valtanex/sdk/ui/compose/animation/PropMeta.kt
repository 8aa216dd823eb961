/*
 * Defines a prop value readable in composition, plus a factory that skips generate and returns a
 * ConstantPropMeta when disabled.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

interface PropMeta<Property> {

    @get:Composable
    val value: Property

    companion object {

        fun <T> create(value: T, enabled: Boolean = true, generate: (T) -> PropMeta<T>): PropMeta<T> {
            return if (enabled) generate(value) else ConstantPropMeta(value)
        }

    }

}
