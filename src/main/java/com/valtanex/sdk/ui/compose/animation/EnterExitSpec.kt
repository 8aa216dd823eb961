/*
 * Describes enter and exit offset animations as a pair of IntOffset tweens plus a separately held
 * delay and optional start offset.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.ui.unit.IntOffset

class EnterExitSpec(
    val delay: Long = 0L,
    val startOffset: Long? = 0L,
    val enterSpec: FiniteAnimationSpec<IntOffset>,
    val exitSpec: FiniteAnimationSpec<IntOffset>
) {

    companion object {

        /**
         * Both tweens get zero internal delay, so delay is only held in the field; exit defaults
         * to half the enter duration by integer division (301 becomes 150) and to the enter
         * easing, and a null startOffset stays null.
         */
        fun create(
            delay: Int,
            startOffset: Int?,
            enterDuration: Int,
            exitDuration: Int = enterDuration / 2,
            enterAnimEasing: Easing = FastOutSlowInEasing
,
            exitAnimEasing: Easing = enterAnimEasing
        ): EnterExitSpec =
            EnterExitSpec(
                delay.toLong(),
                startOffset?.toLong(),
                TweenSpec(
                    enterDuration,
                    delay = 0,
                    easing = enterAnimEasing
                ),
                TweenSpec(
                    exitDuration,
                    delay = 0,
                    easing = exitAnimEasing
                ),
            )

    }
}
