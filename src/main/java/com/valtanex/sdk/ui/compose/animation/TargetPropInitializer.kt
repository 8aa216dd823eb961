/*
 * Contract for producing a prop's current animated value during composition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

interface TargetPropInitializer<Property> {

    @Composable
    fun animated(meta: TargetPropMeta<Property>): Property

}
