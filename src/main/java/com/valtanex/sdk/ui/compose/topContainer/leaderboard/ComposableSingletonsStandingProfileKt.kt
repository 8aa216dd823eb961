/*
 * Holds two reassignable composable lambdas: one draws a StandingItem filled with fixed sample
 * values, and the other wraps that item in a GradientCard.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.compose.buff.common.GradientCard

@Suppress("ClassName")
object ComposableSingletonsStandingProfileKt {
    var `profileLambda-1`: @Composable () -> Unit = {
        StandingItem("en",
            "Sample Brand", "",
            "",
            4,
            200,
            false,
            null)
    }

    var `gradientLambda-2`: @Composable () -> Unit = {
        GradientCard {
            // The property is read each time the card composes, so reassigning profileLambda-1
            // changes what appears here.
            `profileLambda-1`()
        }
    }
}
