/*
 * Draws a compact share chip: a rounded blue pill holding a white share icon, a 4 dp gap and a
 * bold localized label, centred in a row, with a preview that renders it inside ThemeWrapper.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.compose.dynamicStringResource
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Places the chip in a vertically centred Row inside ThemeWrapper so it renders on its own in the
 * IDE preview.
 */
@Preview
@Composable
private fun ShareChipPreview() {
    ThemeWrapper {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ShareChip()
        }
    }
}

@Composable
fun ShareChip(modifier: Modifier = Modifier) {
    val shareIcon = painterResource(id = AppResources.DrawableRes.sportbuff_ic_share)
    // One white tint is shared by the icon and the label so they always match.
    val tintColor = BuffTheme.colors.shades.white
    val shareButtonTextStyle = BuffTheme.typography.sdkTextStyles.body

    // The background comes before the padding, so the blue fills the padded area. At default font
    // scale the 16 sp line height plus 2 dp top and bottom padding gives 20 dp, the same as the
    // minimum height.
    Row(
        modifier = modifier
            .heightIn(min = 20.dp)
            .background(color = Color(0xFF1977D4), shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a fixed 9 by 8 dp size, whatever size the drawable has.
        Icon(
            painter = shareIcon,
            contentDescription = "share",
            modifier = Modifier
                .width(9.dp)
                .height(8.dp),
            tint = tintColor
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Builds on the theme body style, replacing its colour, size, weight and line height so
        // the label fits the small chip.
        androidx.compose.material.Text(
            text = dynamicStringResource(id = AppResources.StringRes.socialShare_share),
            modifier = Modifier.wrapContentWidth(),
            style = shareButtonTextStyle.copy(
                color = tintColor,
                fontSize = 10.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}
