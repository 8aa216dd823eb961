/*
 * Picks a buff's padding from theme dimensions: pills take the pill padding, and other buffs take
 * the base padding plus the thumbnail padding when a thumbnail is shown.
 */
package com.valtanex.sdk.ui.buffs.data;

import com.valtanex.sdk.ui.theme.ThemeDimens;

public final class BuffPaddingKt {
    public static final float getBuffPadding(boolean isPill, boolean hasThumbnail, ThemeDimens $this$getBuffPadding) {
        return computeBuffPadding(isPill, hasThumbnail, $this$getBuffPadding);
    }

    public static final float computeBuffPadding(boolean isPill, boolean hasThumbnail, ThemeDimens dimens) {
        float offset = hasThumbnail ? dimens.generalDimens.thumbnailPadding :
                androidx.compose.ui.unit.b_2.g(0);

        // The thumbnail offset is ignored for pills; a non-pill with a thumbnail gets
        // b_2.g(basePadding + thumbnailPadding), one without gets basePadding plus the b_2.g(0)
        // result.
        return isPill ?
                dimens.generalDimens.pillPadding :

                androidx.compose.ui.unit.b_2.g(dimens.generalDimens.basePadding + offset);
    }
}
