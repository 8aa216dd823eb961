/*
 * A PropMeta whose composable value getter returns the same constant on every read.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

/**
 * A prop that is not animated: it always gives the value it was made with.
 */
class ConstantPropMeta<Property>(private val constant: Property) : PropMeta<Property> {
    override val value: Property
        @Composable
        get() = constant
}
