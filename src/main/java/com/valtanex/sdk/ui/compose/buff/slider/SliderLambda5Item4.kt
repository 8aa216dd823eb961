/*
 * No-argument action with an empty body, the same shape as the preview's onOpenShop callback.
 */
package com.valtanex.sdk.ui.compose.buff.slider

internal object SliderLambda5Item4 {
    operator fun invoke() {}
}
