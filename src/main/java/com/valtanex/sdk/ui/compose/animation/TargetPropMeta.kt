/*
 * Describes one property animation: a title, start and end values, a spec, and the initializer
 * that works out the current value. Instances can only be made through create.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

class TargetPropMeta<Property> private constructor(
    val title: String,
    val from: Property,
    val to: Property,
    val spec: PropAnimSpec<Float, Property>,
    val initializer: TargetPropInitializer<Property>,
) : PropMeta<Property> {
    /**
     * Each read calls initializer.animated(this) as a composable, so it has to be read during
     * composition.
     */
    override val value: Property
        @Composable
        get() = initializer.animated(this)

    companion object {
        // If to is left out it equals from, so the delta is zero.
        fun <T> create(
            title: String,
            from: T,
            to: T = from,
            animationSpec: PropAnimSpec<Float, T>,
            initializer: TargetPropInitializer<T>,
        ): TargetPropMeta<T> {
            return TargetPropMeta(
                title = title,
                from = from,
                to = to,
                spec = animationSpec,
                initializer = initializer
            )
        }
    }
}
