/*
 * Renders a sign-in prompt as a bordered card (Flex) or a full-width strip (Inline), each pairing
 * themed text with a button that calls the caller's onSignInClicked. Colors and the base text
 * style come from BuffTheme, so these composables must run inside a theme such as ThemeWrapper, as
 * the previews do. Both variants pass the nullable text together with the same string resource to
 * valueOrDynamicStringResource to get the label. SignInBannerFlex can also wrap the card in a
 * dimmed full-screen backdrop.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.negativeScaledColor
import com.valtanex.sdk.ui.compose.valueOrDynamicStringResource
import com.valtanex.sdk.ui.compose.ThemeWrapper
import com.valtanex.sdk.ui.theme.BuffTheme
import l8.BuffButtonDefaults

/**
 * Card body shared by both modes of SignInBannerFlex: text stacked above a primary-colored button,
 * centered in a column.
 */
@Composable
private fun FlexBanner(
    modifier: Modifier = Modifier,
    onSignInClicked: () -> Unit,
    text: String?
) {
    // Padding comes before border and background, so the 4dp acts as an outer margin and the
    // border and fill are drawn inside it rather than at the caller's bounds.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .padding(4.dp)
            .border(1.dp, BuffTheme.colors.floatingPanel.border, RoundedCornerShape(4.dp))
            .background(BuffTheme.colors.floatingPanel.banner.background, RoundedCornerShape(4.dp))
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Text at the top
            Text(
                text = valueOrDynamicStringResource(text, R.string.settings_leaderboardSignupOffer),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.banner.text,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            )

            // Fixed 16dp gap between text and button; the column itself adds 15dp padding inside
            // the border.
            Spacer(modifier = Modifier.height(16.dp))

            // The button's content is the shared signInBannerLoginLabel lambda, so only colors and
            // padding are set here.
            Button(
                onClick = onSignInClicked,
                colors = BuffButtonDefaults.primaryButtonColors(),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp),
                content = signInBannerLoginLabel
            )
        }
    }
}

/**
 * Shows the card either on its own or over a scrim, depending on showOverlay; the same
 * onSignInClicked and text reach the card in both cases.
 */
@Composable
fun SignInBannerFlex(
    modifier: Modifier = Modifier,
    showOverlay: Boolean,
    onSignInClicked: () -> Unit,
    text: String?
) {

    // Built once as a lambda so both branches emit an identical card; the caller's modifier is
    // applied here, and in the overlay branch also to the scrim Box.
    val bannerContent : @Composable () -> Unit = {
        FlexBanner(
            modifier = modifier,
            onSignInClicked = onSignInClicked,
            text = text
        )
    }

    // With showOverlay, the box fills all available space and pins the card to the top center
    // instead of centering it.
    if (showOverlay) {
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = modifier
                .fillMaxSize()
                .background(Color(0x66000000))
        ) {
            bannerContent()
        }

    } else {
        bannerContent()
    }
}

/**
 * Compact single-row variant: square-cornered background, smaller 12sp text, and CTA-colored
 * button with the sign-up label.
 */
@Composable
fun SignInBannerInline(
    modifier: Modifier = Modifier,
    onSignInClicked: () -> Unit,
    text: String?
) {
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.background(BuffTheme.colors.floatingPanel.banner.background, RectangleShape)
    ) {
        // In the row, weight(1f) gives the text all width left after the 16dp spacer and the
        // button, so long text wraps instead of pushing the button off.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier.padding(6.dp)
        ) {
            // Text
            Text(
                text = valueOrDynamicStringResource(text, R.string.settings_leaderboardSignupOffer),
                style = BuffTheme.typography.sdkTextStyles.body.copy(
                    color = BuffTheme.colors.floatingPanel.banner.text,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 12.sp.negativeScaledColor(0.02f),
                    textAlign = TextAlign.Start,
                    lineHeight = 12.sp
                ),
                modifier = Modifier.weight(1f).padding(start = 14.dp)
            )

            Spacer(modifier = Modifier.width(16.dp))

            // Button
            Button(
                onClick = onSignInClicked,
                colors = BuffButtonDefaults.ctaButtonColors(),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 6.dp, bottom = 6.dp),
                content = signInBannerSignUpLabel
            )

        }
    }
}



/**
 * Previews pass null text and wrap content in ThemeWrapper, which supplies the BuffTheme values
 * the banners read.
 */
@Preview(showBackground = true)
@Composable
private fun SignInBannerPreview() {
    ThemeWrapper {
        SignInBannerFlex(
            showOverlay = true,
            onSignInClicked = {},
            text = null
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SignInBannerInlinePreview() {
    ThemeWrapper {

        SignInBannerInline(
            onSignInClicked = {},
            text = null
        )
    }
}
