/*
 * Builds a full-screen sign-in prompt: a rectangular gradient card holding a column with a titled
 * top bar, one login button and agreement text with terms and privacy links. The public composable
 * only wraps the private Content in the card. Each of the four callbacks passes straight through
 * to the control that fires it, so no state is kept here.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.ui.component.AlignedTitleTopBar
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.compose.dynamicStringResource
import l8.BuffButtonDefaults

@Composable
internal fun CentralSignIn(
    onBackPressed: () -> Unit,
    onLogin: () -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    // fillMaxSize with RectangleShape makes the card fill all the space it is given, with square
    // corners.
    GradientCard(
        modifier = Modifier.fillMaxSize(),
        shape = RectangleShape
    ) {
        Content(
            onBackPressed = onBackPressed,
            onLogin = onLogin,
            onNavigateToTerms = onNavigateToTerms,
            onNavigateToPrivacy = onNavigateToPrivacy
        )
    }
}

@Composable
private fun Content(
    onBackPressed: () -> Unit,
    onLogin: () -> Unit,
    onNavigateToTerms: () -> Unit,
    onNavigateToPrivacy: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {

        // The back action of the top bar is the only place onBackPressed is wired.
        AlignedTitleTopBar(
            title = dynamicStringResource(id = AppResources.Strings.settings_loginOrSignup),
            textAlign = TextAlign.Center,
            onBackClick = onBackPressed
        )
        // Gap below the top bar is 16dp plus a button's minimum height.
        Spacer(modifier = Modifier.height(16.dp + ButtonDefaults.MinHeight))

        // Button colours come from BuffButtonDefaults, not the Material defaults.
        val buttonColors = BuffButtonDefaults.primaryButtonColors()
        // The button takes 70% of the column width, the same fraction AgreementText uses, so the
        // two line up.
        Button(
            modifier = Modifier.fillMaxWidth(0.7f),
            colors = buttonColors,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            onClick = { onLogin() }
        ) {
            Text(
                text = dynamicStringResource(id = AppResources.Strings.buff_login_button),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
            )
        }
        // A zero base height with weight(1f) lets this spacer take the column's leftover height
        // after the other children are measured, which places the agreement text below it.
        Spacer(modifier = Modifier.height(0.dp).weight(1f))
        AgreementText(
            modifier = Modifier.fillMaxWidth(0.7f),
            onNavigateToTerms = onNavigateToTerms,
            onNavigateToPrivacy = onNavigateToPrivacy)
    }
}
