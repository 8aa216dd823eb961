/*
 * Bundles dimension groups into one internal holder; only streamWinnerDimens has a default, built
 * from a no-argument ReferenceSize.
 */
package com.valtanex.sdk.ui.theme

internal class ThemeDimens(
    val generalDimens: GeneralDimens,
    val timerDimens: TimerDimens,
    val questionWithAuthorDimens: SingleUnitValue,
    val announcementDimens: FloatTriple,
    val streamWinnerDimens: ReferenceSize = ReferenceSize(),
    val answerDimens: VerifyResult,
    val ratingDimens: RatingDimens,
    val sliderDimens: BuffPadding
)
