/*
 * Holds a reusable composable lambda that renders PointsDeck collapsed, with a dummy user, random
 * points and every optional element, animation and click turned off.
 */
package com.valtanex.sdk.ui.compose.score

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.valtanex.sdk.ui.compose.PreviewUtils
import com.valtanex.sdk.ui.compose.decor.BoxState
import com.valtanex.sdk.ui.compose.getPointsSuffix
import kotlin.random.Random

object ComposableSingletonsPointsDeckKt {
    @JvmField val `lambda-1` = composableLambdaInstance(
        -935642353,
        false,
    ) @Composable {
        // Drawn anew from 0 until 10000 each time this lambda composes, so the shown value can
        // change between compositions.
        val points = Random.nextInt(0, 10000)
        // The suffix comes from the same points value, so the number and its label agree.
        PointsDeck(
            state = BoxState.Collapsed,
            user = PreviewUtils.instance.getDummyUser(),
            points = points,
            pointsSuffix = getPointsSuffix(points),
            showRank = false,
            showAvatar = false,
            showName = false,
            animated = false,
            enabled = false,
            onClick = { },
        )
    }
}
